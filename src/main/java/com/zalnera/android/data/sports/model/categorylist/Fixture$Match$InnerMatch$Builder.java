/*
 * Chained builder that sets an InnerMatch's list name and its Data rows. The list is stored by
 * reference, so later changes to the caller's list show through.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.util.List;

public class Fixture$Match$InnerMatch$Builder{

    private Fixture$Match$InnerMatch innerMatch = new Fixture$Match$InnerMatch();

    public Fixture$Match$InnerMatch$Builder withListname(String listName){
        innerMatch.listname = listName;
        return this;
    }

    public Fixture$Match$InnerMatch$Builder withListdata(List<Fixture$Match$InnerMatch$Data> dataList){
        innerMatch.listdata = dataList;
        return this;
    }

    public Fixture$Match$InnerMatch getInnerMatch(){
        return innerMatch;
    }
}
