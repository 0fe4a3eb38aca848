/*
 * Styled dialog fragment showing an optional title and a message, plus either no buttons, one
 * confirm button or an OK/cancel pair, chosen by which button texts are non-empty. The texts come
 * from the constructor. onSaveInstanceState writes them to the saved state and onCreate reads them
 * back, so a recreated fragment rebuilds the same content. onCreateView inflates the layout once,
 * fills it and attaches the three click listeners, which dismiss the dialog and report to the
 * DialogCallback set with setCallback.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

public class SimpleDialogFragment extends DialogFragment {

    /**
     * Package-visible so the click listeners can reach it; when it is null, a button press only
     * dismisses the dialog. It is not part of the saved state, so a recreated fragment has no
     * callback until setCallback is called again.
     */
    DialogCallback callback = null;
    private Context context = null;
    /**
     * Layout inflated on the first onCreateView and reused by later calls on the same instance.
     */
    private View contentView = null;
    private String title = "";
    /**
     * Both the single confirm button and the OK button pass this text to onConfirm.
     */
    String message = "";
    private String confirmText = "";
    private String cancelText = "";
    /**
     * When true, the message view is hidden, but onConfirm still receives the message.
     */
    private boolean hideMessage = false;

    /**
     * The fragment manager recreates the dialog through this constructor; onCreate then reads the
     * texts back from the saved state.
     */
    public SimpleDialogFragment() {
    }

    /**
     * Shows the message, since it delegates with hideMessage set to false.
     */
    public SimpleDialogFragment(Context context, String title, String message, String confirmText,
            String cancelText) {
        this(context, title, message, confirmText, cancelText, false);
    }

    /**
     * The texts and hideMessage are kept in fields and saved with the fragment's state.
     */
    public SimpleDialogFragment(Context context, String title, String message, String confirmText,
            String cancelText, boolean hideMessage) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.hideMessage = hideMessage;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only restored state replaces the constructor values; a fresh instance keeps them.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            confirmText = savedInstanceState.getString("confirmText");
            cancelText = savedInstanceState.getString("cancelText");
            hideMessage = savedInstanceState.getBoolean("hideMessage");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putString("confirmText", confirmText);
        outState.putString("cancelText", cancelText);
        outState.putBoolean("hideMessage", hideMessage);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog style is looked up by its resource name. Tapping outside dismisses the dialog
        // without reaching the callback, because no click listener runs.
        Dialog dialog = new Dialog(getActivity(),
                ResourceUtil.getStyle(getActivity(), "credit_dialog"));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once per fragment instance and kept in contentView.
        if (contentView == null) {
            contentView = View.inflate(getActivity(),
                    ResourceUtil.getLayout(getActivity(), "video_record_simple_dialog"), null);
        }
        // A cached view may still be attached to an earlier container, and a view that already has
        // a parent cannot be given to a new one, so it is detached first.
        ViewGroup groupParent = (ViewGroup)contentView.getParent();
        if (groupParent != null) {
            groupParent.removeView(contentView);
        }
        TextView titleTextView = (TextView)contentView.findViewById(ResourceUtil.getId(getActivity(), "simple_dialog_title"));
        TextView messageTextView = (TextView)contentView.findViewById(ResourceUtil.getId(getActivity(), "simple_dialog_msg"));
        TextView confirmTextView = (TextView)contentView.findViewById(ResourceUtil.getId(getActivity(), "simple_dialog_confirm"));
        View operationTextView = contentView.findViewById(ResourceUtil.getId(getActivity(), "simple_dialog_operation"));
        TextView okTextView = (TextView)contentView.findViewById(ResourceUtil.getId(getActivity(), "simple_dialog_ok"));
        TextView cancelTextView = (TextView)contentView.findViewById(ResourceUtil.getId(getActivity(), "simple_dialog_cancel"));

        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        // Appending an empty string turns a null message into the text "null" instead of passing
        // null to setText.
        messageTextView.setText(message + "");
        messageTextView.setVisibility(hideMessage ? View.GONE : View.VISIBLE);
        // Button layout by text: if both texts are empty, every button is hidden; if both are set,
        // the OK/cancel pair shows; if only one is set, the pair is hidden and the single confirm
        // button shows confirmText.
        if (TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(cancelText)) {
            confirmTextView.setVisibility(View.GONE);
            operationTextView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(confirmText) && !TextUtils.isEmpty(cancelText)) {
            confirmTextView.setVisibility(View.GONE);
            okTextView.setText(confirmText);
            cancelTextView.setText(cancelText);
        } else {
            operationTextView.setVisibility(View.GONE);
            confirmTextView.setText(confirmText);
        }
        // All three listeners are attached on every call, including to buttons that are hidden.
        confirmTextView.setOnClickListener(new ConfirmClickListener(this));
        okTextView.setOnClickListener(new OkClickListener(this));
        cancelTextView.setOnClickListener(new CancelClickListener(this));
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
