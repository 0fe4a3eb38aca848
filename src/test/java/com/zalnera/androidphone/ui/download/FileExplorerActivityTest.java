package com.zalnera.androidphone.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The download folder chooser: a new folder is made where the user is, a name with a space is refused. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {

	@Test
	public void newFolderIsMadeAndChosen() {
		File root = RuntimeEnvironment.getApplication().getFilesDir();
		FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class,
				new Intent().putExtra("path", root.getPath())).setup().get();

		activity.findViewById(R.id.file_explorer_new).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText name = (EditText) shadowOf(dialog).getView();
		name.setText("my movies");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("a bad name keeps the dialog open", dialog.isShowing());
		name.setText("movies");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(root, "movies").isDirectory());

		activity.onItemClick(null, null, activity.adapter.getCount() - 1, 0);
		activity.findViewById(R.id.file_explorer_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(new File(root, "movies").getPath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
	}
}
