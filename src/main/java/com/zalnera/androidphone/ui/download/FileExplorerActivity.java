package com.zalnera.androidphone.ui.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Chooses the download folder: browse the folders (from extra "path", else the root), go up, make a new folder,
 * and confirm: the chosen folder goes back as the result's "path" (the settings store it).
 */
public class FileExplorerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	TextView pathView;
	Button confirmButton;
	Button newFolderButton;
	Button upButton;
	FileExplorerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_file_explorer);
		pathView = (TextView) findViewById(R.id.file_explorer_path);
		confirmButton = (Button) findViewById(R.id.file_explorer_confirm);
		newFolderButton = (Button) findViewById(R.id.file_explorer_new);
		upButton = (Button) findViewById(R.id.file_explorer_up);
		adapter = new FileExplorerAdapter(this);
		String start = getIntent().getStringExtra("path");
		if (start != null && new File(start).isDirectory()) {
			adapter.setCurrentPath(start);
		}
		ListView list = (ListView) findViewById(R.id.file_explorer_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
		newFolderButton.setOnClickListener(this);
		upButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setCurrentPath(((File) adapter.getItem(position)).getPath());
	}

	@Override
	public void onClick(View v) {
		if (v == upButton) {
			adapter.goToParent();
		} else if (v == newFolderButton) {
			EditText name = new EditText(this);
			new AlertDialog.Builder(this).setTitle(R.string.download_new_folder).setView(name)
					.setPositiveButton(R.string.confirm, new NewFolderClickListener(this, name))
					.setNegativeButton(R.string.cancel, new DismissClickListener(this)).show();
		} else if (v == confirmButton) {
			setResult(RESULT_OK, new Intent().putExtra("path", adapter.getCurrentPath()));
			finish();
		}
	}

	static boolean isWritable(String path) {
		return path != null && new File(path).canWrite();
	}

	/** The folders in path, by name (null when it cannot be read). */
	static File[] listDirectories(String path) {
		File[] dirs = new File(path).listFiles(new DirectoryFilter());
		if (dirs != null) {
			Arrays.sort(dirs);
		}
		return dirs;
	}

	/** A dialog button normally closes its dialog: this keeps it open (the input is checked first). */
	static void keepDialogOpen(DialogInterface dialog) {
		setShowing(dialog, false);
	}

	static void closeDialog(DialogInterface dialog) {
		setShowing(dialog, true);
		dialog.dismiss();
	}

	private static void setShowing(DialogInterface dialog, boolean showing) {
		try {
			Field f = Dialog.class.getDeclaredField("mShowing");
			f.setAccessible(true);
			f.set(dialog, showing);
		} catch (Exception e) {
			LogUtils.error("dialog: " + e);
		}
	}
}
