package com.zalnera.pushmsgsdk.coordinator;

import com.zalnera.pushmsgsdk.aidl.PTag;

import java.util.List;

/**
 * What a push connection asks of the main service: the tags stored for an app.
 */
public interface MainServiceListener {
	List<PTag> getTag(String packageName);
}
