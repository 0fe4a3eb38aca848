/*
 * Loads the picture named by the "pic" intent extra, scales it into a landscape canvas area, and
 * lets the user draw, stamp faces and add text on it through a GraffitiGroupView. The small
 * listener classes in this package read and write the package-private fields directly to switch
 * widget modes, show or hide the colour, face and size strips, and toggle the undo button.
 * onCreate reads the extras before initViews, and initViews builds the canvas first. Saving runs
 * on a worker thread (SaveTask) behind a touch-blocking overlay, and the result is handled on the
 * UI thread. Leaving the screen is confirmed through SimpleDialogActivity.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.CheckBoxItem;
import com.zalnera.androidphone.layout.RadioGroup;
import com.zalnera.androidphone.layout.SimpleDialogActivity;
import com.zalnera.androidphone.layout.graffiti.BitmapUtils;
import com.zalnera.androidphone.layout.graffiti.GraffitiGroupView;
import com.zalnera.androidphone.layout.graffiti.GraffitiSettings;
import com.zalnera.androidphone.layout.graffiti.GraffitiType;
import com.zalnera.androidphone.layout.graffiti.PenDraw.PenPreferences;
import com.zalnera.vas.gamecenter.R;

/**
 * 涂鸦保存页面
 */
public class GraffitiActivity extends BaseActivity {

    /**
     * Picture scaled to fit the canvas bounds; its size decides the centred canvas rectangle, and
     * it becomes the BG widget.
     */
    private Bitmap background;
    GraffitiGroupView graffitiView = null;
    ImageButton undoButton = null;
    CheckBoxItem colorCheck = null;
    RadioGroup controlGroup = null;
    private CheckBoxItem penSizeCheck = null;
    private android.widget.RadioGroup sizeSelector = null;
    /**
     * True while the pen size strip is considered shown; only SizeAnimationListener flips it, at
     * the end of an animation, so it can lag behind the strip's visibility while an animation
     * runs.
     */
    boolean sizeSelectorShown = false;
    View savingView = null;
    private ImageButton tribeButton = null;
    TribeImageCache bitmapSaver = null;
    private ImageButton backButton = null;

    /**
     * Cleared when a size strip animation starts and set again by SizeAnimationListener when it
     * ends.
     */
    volatile boolean sizeAnimationDone = true;
    private int selectedSize = -1;
    /**
     * Path from the "pic" extra, used to load the background and passed to saveIfCached along with
     * the captured bitmap.
     */
    String picPath;
    /**
     * Holds the screen area reserved for the canvas and the centred canvas rectangle inside it,
     * filled in by computeBounds and computeCanvasOffsets.
     */
    private CanvasBounds canvasBounds = new CanvasBounds(this);
    
    private android.widget.RadioGroup colorContainer = null;
    FrameLayout colorScrollView = null;
    FrameLayout faceScrollView = null;
    RadioGroup faceContainer = null;
    CheckBoxItem faceCheck = null;
    CheckBoxItem textAddCheck = null;
    /**
     * Brush widths tagged onto the small, middle and big buttons; PenSizeSelectListener passes the
     * checked one to setBrushSize.
     */
    private int[] penSizes = {5, 10, 20};
    /**
     * From the "logo" extra, false by default; SaveTask passes it to captureBitmap.
     */
    boolean withLogo = false;

    /**
     * Last face button the user checked; FaceWidgetListener unchecks it when its face widget is
     * removed.
     */
    CheckBoxItem selectedFace = null;
    /**
     * initCanvas runs first so graffitiView and its widgets exist before any listener registered
     * later can touch them; initSaving runs last and hides the overlay.
     */
    private void initViews() {
        initCanvas();
        initUndo();
        initControls();
        initColorSelector();
        initFaceSelector();
        initPenSize();
        initTribe();
        initBack();
        initSaving();
    }
    
    
    /**
     * Built in a field initializer and attached to penSizeCheck by initPenSize.
     */
    private CompoundButton.OnCheckedChangeListener sizeChangeListener = new SizeCheckListener(this);

    /**
     * Visibility changes at once; the animation is chosen from sizeSelectorShown, which still
     * holds the state from before this call, and an animation starts only when the call changes
     * that state.
     */
    final void doSizeSelectorAnimation(boolean isIn) {
        LogUtils.error("gongdan doSizeSelectorAnimation:sizeAniDone "
                + sizeAnimationDone);
        // Cancels any animation already running on the strip before a new one starts.
        sizeSelector.clearAnimation();
        sizeAnimationDone = false;
        int anim = -1;
        if (isIn) {
            sizeSelector.setVisibility(View.VISIBLE);
        } else {
            sizeSelector.setVisibility(View.GONE);
        }
        // For example, shown=false with isIn=true plays the slide-in, and SizeAnimationListener
        // then sets shown=true; a second isIn=true call finds shown=true and plays nothing.
        if (sizeSelector != null && !sizeSelectorShown && isIn) {
            anim = R.anim.graffiti_in_bottom;
        } else if (sizeSelector != null && sizeSelectorShown && (!isIn)) {
            anim = R.anim.graffiti_out_bottom;
        }
        if (anim != -1) {
            Animation animation = AnimationUtils.loadAnimation(this, anim);
            animation.setAnimationListener(new SizeAnimationListener(this));

            sizeSelector.startAnimation(animation);
        }
    }

    /**
     * Used by the colour, face and text toggles to close the size strip; it does nothing while the
     * strip is not shown. Unchecking penSizeCheck also notifies SizeCheckListener, which calls
     * doSizeSelectorAnimation(false) before the direct call below.
     */
    final void hideSizeSelector() {
        if (sizeSelectorShown) {
            penSizeCheck.setChecked(false);
            doSizeSelectorAnimation(false);
        }
    }
    

    private void initTextAdd() {
        textAddCheck = (CheckBoxItem) findViewById(R.id.txt_add);
        textAddCheck.setOnCheckedChangeListener(new TextAddCheckListener(this));
    }
    
    
    private void initFace() {
        faceCheck = (CheckBoxItem) findViewById(R.id.face);
        faceCheck.setOnCheckedChangeListener(new FaceCheckListener(this));
    }
    
    /**
     * Builds one RadioButton per palette row, tags it with the whole row (index 0 is the swatch
     * drawable, index 1 the pen colour), and spaces the buttons evenly across the screen width
     * left after 5% side margins.
     */
    private void initColorSelector() {
        colorScrollView = (HorizontalScrollView) findViewById(R.id.color_hor_view);
        colorContainer = (android.widget.RadioGroup) findViewById(R.id.color_hor_container);
        int colorContainerH = getResources().getDimensionPixelSize(R.dimen.graffiti_face_h);
        int colors = GraffitiSettings.colorPalette.length;
        int itemW = getResources().getDimensionPixelSize(
                R.dimen.graffiti_big_btn_wh);
        int gap = getResources().getDimensionPixelSize(
                R.dimen.graffiti_padding_lr);
        int defaultSideBlack = (int) (DeviceInfo
                .getDisplayMetrics(this).widthPixels * 0.05);
        // The leftover width is split into colors+1 equal gaps: one gap per space between buttons
        // plus one at each end. For example, a width of 1280 with 8 colours, itemW 80 and gap 20
        // gives (1280 - 128 - 640 - 40) / 9 = 52, then 49 after the adjustment below.
        int gapWidth = (DeviceInfo
                        .getDisplayMetrics(this).widthPixels
                        - 2 * defaultSideBlack - colors * itemW - 2 * gap)
                / (2 + (colors - 1));
        // 减去细节微调
        gapWidth -= 3;
        FrameLayout.LayoutParams canvasLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, colorContainerH);
        colorContainer.setLayoutParams(canvasLp);
        // The two outer gaps are applied as container padding, which is why the spacer views below
        // are added only between buttons.
        colorContainer.setPadding(gapWidth, 0, gapWidth, 0);
        for (int i = 0; i < colors; i++) {
            RadioButton r = new RadioButton(this);
            r.setBackgroundResource(GraffitiSettings.colorPalette[i][0]);
            r.setButtonDrawable(android.R.color.transparent);
            r.setTag(GraffitiSettings.colorPalette[i]);
            r.setLayoutParams(new LinearLayout.LayoutParams(itemW, itemW));
            colorContainer.addView(r);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    gapWidth, itemW);
            View gapSpace = new View(this);
            gapSpace.setLayoutParams(params);
            // A trailing spacer is skipped, so n buttons get n-1 spacers.
            if (i != colors - 1) {
                colorContainer.addView(gapSpace);
            }
            // The scroll view gets the same 5% side margins used in the gap calculation.
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) colorScrollView
                    .getLayoutParams();
            lps.alignWithParent= true;
            lps.leftMargin = defaultSideBlack;
            lps.rightMargin = defaultSideBlack;

            // The stored pen colour is pre-checked before the listener is attached, so building
            // the strip does not call setColor.
            if (GraffitiSettings.getPenColor(this) == GraffitiSettings.colorPalette[i][1]) {
                r.setChecked(true);
            }
        }
        colorContainer.setOnCheckedChangeListener(new ColorSelectListener(this));
    }

    
    /**
     * Builds one face button per GraffitiSettings.noColors row (index 0 is the face drawable,
     * index 1 the faceId handed to FaceItemListener); if the table is null, the strip stays empty.
     */
    private void initFaceSelector() {
        faceScrollView = (FrameLayout) findViewById(R.id.face_hor_view);
        faceContainer = (RadioGroup) findViewById(R.id.face_hor_container);
        faceContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (GraffitiSettings.noColors != null) {
            int faces = GraffitiSettings.noColors.length;
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) faceScrollView
                    .getLayoutParams();
            lps.leftMargin = (int) (DeviceInfo
                   .getDisplayMetrics(this).widthPixels * 0.05);
            lps.rightMargin = (int) (DeviceInfo
                   .getDisplayMetrics(this).widthPixels * 0.05);
            for (int i = 0; i < faces; i++) {
                CheckBoxItem c = new CheckBoxItem(this);
                c.setBackgroundResource(R.drawable.graffiti_face_selector);
                c.setCheckBoxBackground(GraffitiSettings.noColors[i][0]);
                c.setCheckBoxButtonDrawable(android.R.color.transparent);
                // Sizes each button to a sixth of 90% of the screen width, minus 15dp, with a
                // height of size/1.18. For example, a width of 1280 at density 2 gives 192 - 30 =
                // 162 wide and 137 high.
                int size = (int) (DeviceInfo
                        .getDisplayMetrics(this).widthPixels * 0.9 / 6.00);
                size -= DisplayUtil.dip2px(this, 15);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, (int) (size / 1.18));
                int pad = DisplayUtil.dip2px(this, 3);
                c.setLayoutParams(lp);
                c.setPadding(pad, pad, pad, pad);
                final CheckBoxItem cb = c;
                final int color = GraffitiSettings.noColors[i][1];
                cb.setOnCheckedChangeListener(new FaceItemListener(this, cb, color));
                // Inserting at index i keeps the buttons in table order.
                faceContainer.addView(cb, i);
            }
        }
    }
    
    /**
     * bitmapSaver is the shared TribeImageCache instance that SaveTask later uses to store the
     * capture.
     */
    private void initTribe() {
        bitmapSaver = TribeImageCache.getInstance();
        tribeButton = (ImageButton) findViewById(R.id.tribe);
        tribeButton.setOnClickListener(new TribeClickListener(this));
    }



    /**
     * Without a network connection only a toast is shown and nothing is saved. Otherwise the
     * overlay goes up before the worker thread starts, so no further input reaches the editor, and
     * the analytics event is sent right away, whatever the save outcome.
     */
    final void saveScreenshot() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        } else {
            showSaving();
            Thread task = new Thread(new SaveTask(this));
            task.start();
            BipManager.onEvent(this, "screenshot", BipManager.EventType.mv, null);
        }
    }

   
    /**
     * The overlay starts hidden; a layout without it is tolerated here and in showSaving.
     */
    private void initSaving() {
        savingView = findViewById(R.id.saving);
        if (savingView != null) {
            savingView.setVisibility(View.GONE);
        }
    }

   
    /**
     * Runs only while the bounds are unset. It reserves 12% of the width on each side, 1.2% of the
     * height at the top and 17% at the bottom. For example, 1280x720 gives left 153, right 1126,
     * top 8 and bottom 598.
     */
    private void computeBounds() {
        if (canvasBounds == null || !canvasBounds.isBoundsSet()) {
            int left = (int) (DeviceInfo
                    .getDisplayMetrics(this).widthPixels * 0.12);
            int right = (int) (DeviceInfo
                    .getDisplayMetrics(this).widthPixels
                    - DeviceInfo
                            .getDisplayMetrics(this).widthPixels * 0.12);
            int top = (int) (DeviceInfo
                    .getDisplayMetrics(this).heightPixels * 0.012);
            int bottom = DeviceInfo
                    .getDisplayMetrics(this).heightPixels
                    - (int) (DeviceInfo
                            .getDisplayMetrics(this).heightPixels * 0.17);
            if (canvasBounds == null) {
                canvasBounds = new CanvasBounds(this);
            }
            canvasBounds.left = left;
            canvasBounds.right = right;
            canvasBounds.top = top;
            canvasBounds.bottom = bottom;
        }
    }

    /**
     * Centres the background inside the bounds by splitting the spare space in half on each side.
     * The max/min clamps keep the canvas within the bounds when the bitmap is larger and the
     * offset goes negative. For example, bounds 153..1126 with an 800-wide bitmap give offset 86
     * and a canvas of 239..1040, while a 1000-wide bitmap gives offset -13 and is clamped to
     * 153..1126. Nothing is set when there is no background.
     */
    private void computeCanvasOffsets() {
        if (canvasBounds == null || !canvasBounds.hasOffsets()) {
            if (canvasBounds.isBoundsSet()) {
                if (background != null) {
                    int offsetH = canvasBounds.right - canvasBounds.left
                            - background.getWidth();
                    offsetH /= 2;
                    int offsetV = canvasBounds.bottom - canvasBounds.top
                            - background.getHeight();
                    offsetV /= 2;
                    canvasBounds.canvasLeft = Math.max(canvasBounds.left
                            + offsetH, canvasBounds.left);
                    canvasBounds.canvasRight = Math.min(canvasBounds.right
                            - offsetH, canvasBounds.right);
                    canvasBounds.canvasTop = Math.max(canvasBounds.top
                            + offsetV, canvasBounds.top);
                    canvasBounds.canvasBottom = Math.min(
                            canvasBounds.bottom - offsetV,
                            canvasBounds.bottom);
                }
            }
        }
    }
    
    private void initBack() {
        backButton = (ImageButton) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new BackClickListener(this));
    }
    
    /**
     * The overlay is not hidden here; SaveResultRunnable hides it once the save finishes.
     */
    private void showSaving() {
        if (savingView != null) {
            savingView.setVisibility(View.VISIBLE);
            // The overlay takes focus, and TouchBlockListener consumes every touch on it.
            savingView.requestFocusFromTouch();
            // 拦截用户点击
            savingView.setOnTouchListener(new TouchBlockListener(this));
        }
    }
  
    /**
     * Tags the three size buttons with penSizes and pre-checks the one equal to the stored pen
     * width; if none matches, none is checked. The listener is attached afterwards, so this
     * initial check does not call setBrushSize.
     */
    private void initPenSize() {
        penSizeCheck = (CheckBoxItem) findViewById(R.id.pen_size);
        sizeSelector = (android.widget.RadioGroup) findViewById(R.id.size_selector);
        penSizeCheck.setOnCheckedChangeListener(sizeChangeListener);
        RadioButton small = (RadioButton) findViewById(R.id.small);
        small.setTag(penSizes[0]);
        RadioButton middle = (RadioButton) findViewById(R.id.middle);
        middle.setTag(penSizes[1]);
        RadioButton big = (RadioButton) findViewById(R.id.big);
        big.setTag(penSizes[2]);
        int size = PenPreferences.getPenWidth(this);
        for (int i = 0; i < sizeSelector.getChildCount(); i++) {
            RadioButton r = (RadioButton) sizeSelector.getChildAt(i);
            // Children without a tag are skipped in the width match.
            if (r.getTag() != null) {
                int temp = (Integer) r.getTag();
                if (size == temp) {
                    r.setChecked(true);
                }
            }
        }
        sizeSelector.setOnCheckedChangeListener(new PenSizeSelectListener(this));
    }
    
    /**
     * Looks up the palette row whose index 1 equals the stored pen colour and returns its index 0
     * swatch drawable. If no row matches, it falls back to row 2, so the palette needs at least
     * three rows.
     */
    private int getSelectedColor() {
        for (int i = 0; i < GraffitiSettings.colorPalette.length; i++) {
            if (GraffitiSettings.getPenColor(this) == GraffitiSettings.colorPalette[i][1]) {
                return GraffitiSettings.colorPalette[i][0];
            }
        }
        return GraffitiSettings.colorPalette[2][0];
    }
    
    /**
     * The colour toggle starts with the swatch of the stored colour; the face and text toggles
     * share the same control row.
     */
    private void initControls() {
        controlGroup = (RadioGroup) findViewById(R.id.control);
        controlGroup.setOrientation(LinearLayout.HORIZONTAL);
        colorCheck = (CheckBoxItem) findViewById(R.id.color);
        colorCheck.setBackgroundResource(R.drawable.graffiti_btn_bg);
        colorCheck.setCheckBoxButtonDrawable(android.R.color.transparent);
        colorCheck.setCheckBoxBackground(getSelectedColor());
        colorCheck.setOnCheckedChangeListener(new ColorCheckListener(this));
        initFace();
        initTextAdd();
    }
    
    private void initUndo() {
        undoButton = (ImageButton) findViewById(R.id.undo);
        undoButton.setOnClickListener(new UndoClickListener(this));
    }

    /**
     * Computes the bounds, scales the picture to the bounds size, centres it, and then sets
     * graffitiView's margins and size so the view covers exactly the canvas rectangle. The right
     * and bottom margins are the screen size minus canvasRight and canvasBottom.
     */
    private void initCanvas() {
        computeBounds();
        int w = canvasBounds.right - canvasBounds.left;
        int h = canvasBounds.bottom - canvasBounds.top;
        background = BitmapUtils.scaleBitmapFromPath(picPath, w, h);
        computeCanvasOffsets();
        graffitiView = (GraffitiGroupView) findViewById(R.id.content);
        FrameLayout.LayoutParams canvasLp = (FrameLayout.LayoutParams) graffitiView
                .getLayoutParams();
        canvasLp.leftMargin = canvasBounds.canvasLeft;
        canvasLp.rightMargin = DeviceInfo
                .getDisplayMetrics(this).widthPixels
                - canvasBounds.canvasRight;
        canvasLp.topMargin = canvasBounds.canvasTop;
        canvasLp.bottomMargin = DeviceInfo
                .getDisplayMetrics(this).heightPixels
                - canvasBounds.canvasBottom;
        canvasLp.width = canvasBounds.canvasRight - canvasBounds.canvasLeft;
        canvasLp.height = canvasBounds.canvasBottom - canvasBounds.canvasTop;
        // The widget listener is attached before any widget is added, so removals are reported
        // from the start.
        graffitiView.setWidgetListener(new FaceWidgetListener(this));
        // The BG widget carrying the picture is added before the drawing widget.
        graffitiView.addWidget(GraffitiType.BG, -1, background, true);
        graffitiView.addWidget(GraffitiType.GRAFFITI, -1, null, true);
    }

    /**
     * A RESULT_OK under either request code finishes the editor; other results leave it open, and
     * super is always called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2327 && resultCode == RESULT_OK) {
            finish();
        }
        else if(requestCode == 1597848 && resultCode == RESULT_OK){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does not call super; the activity closes only if the confirmation dialog returns RESULT_OK
     * under the same request code, which onActivityResult then handles.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SimpleDialogActivity.class);
        intent.putExtra("content", "放弃本次涂鸦吗？");
        startActivityForResult(intent,1597848);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.error("graffiti oncreate");
        // The sensor-landscape lock applies only above FROYO.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // FLAG_FULLSCREEN is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.graffiti_acvitity);
        // The extras are read before initViews because initCanvas needs picPath.
        picPath = getIntent().getStringExtra("pic");
        withLogo = getIntent().getBooleanExtra("logo", false);
        initViews();
        
    }
    

    @Override
    protected void onDestroy() {
        // graffitiView.refreshWidgets is called before the activity is torn down by
        // super.onDestroy.
        graffitiView.refreshWidgets();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
