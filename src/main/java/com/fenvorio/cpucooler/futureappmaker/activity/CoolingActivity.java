/*
 * Runs the on-screen "cooling" animation for a list of apps and then hands off to the result
 * screen. onCreate loads the views and sizes, builds a greyscale filter and takes the app list
 * from the intent, then waits for the first layout pass. LayoutListener calls setUpApps from that
 * pass. setUpApps puts one icon per app on an ArcLayout and starts four things together: the arc
 * contracting, the fan spinning, each icon shrinking and each icon spinning. LayoutListener later
 * stops the fan and shrinks it away. ShrinkRunnable then opens the result screen and finishes this
 * activity.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.model.ApkInfo;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;
import com.fenvorio.cpucooler.futureappmaker.utils.Utils;
import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;

public class CoolingActivity extends BaseActivity implements Animation.AnimationListener {
    ImageView fan, center;
    int width = 0, height = 0;
    RelativeLayout screen;
    ArrayList<ApkInfo> apkInfos;
    ArcLayout arcLayout;
    LayoutInflater inflater;
    /**
     * Full-size arc radius and axis radius in pixels, from 168dp and 120dp. startArc scales both
     * down from these values.
     */
    float rad, axisRadius;
    String TAG = CoolingActivity.class.getSimpleName();
    /**
     * LayoutListener reads this flag and clears it when it stops the fan spin.
     */
    boolean is_fan_animating = true;
    ColorFilter filter;
    // The icons' endless spins, cancelled in onDestroy.
    ArrayList<ValueAnimator> spins = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.drawable.bg_grad);
        setContentView(R.layout.activity_cooling);
        fan = findViewById(R.id.fan);
        center = findViewById(R.id.center);
        rad = Utils.dp2px(getResources(), 168);
        axisRadius = Utils.dp2px(getResources(), 120);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        arcLayout = findViewById(R.id.arc_layout);
        screen = findViewById(R.id.base);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all colour, so the filter turns each icon grey as it shrinks.
        matrix.setSaturation(0);
        filter = new ColorMatrixColorFilter(matrix);
        // If the intent carries APPS_LIST, the icons come from it. If it does not, apkInfos stays
        // null and setUpApps fills it from the running apps.
        if (getIntent() != null) {
            if (getIntent().hasExtra(PrefsHelper.APPS_LIST)) {
                apkInfos = getIntent().getParcelableArrayListExtra(PrefsHelper.APPS_LIST);
            }
        } else
            apkInfos = getRunningApkInfos();

        // Setup is deferred until the first global layout pass, so arcLayout has its size.
        // LayoutListener then calls setUpApps.
        screen.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.logEvent(getClass().getSimpleName());
        }
    }


    /**
     * Called once, from LayoutListener. Every animation starts in the same frame, so the 2500ms
     * arc contraction runs inside the 3000ms icon shrink.
     */
    final void setUpApps() {
        if (apkInfos == null) {
            apkInfos = getRunningApkInfos();
        }
        ArrayList<ImageView> arrayList = new ArrayList<>();
        for (ApkInfo apkInfo : apkInfos) {
            // The icon is inflated without a parent and gets its layout params from
            // arcLayout.addView. startAnimation later casts those params to
            // ArcLayout.LayoutParams.
            ImageView item = (ImageView) inflater.inflate(R.layout.cooling_app_icon, null);
            item.setImageDrawable(getDrawable(apkInfo.packageName));
            arcLayout.addView(item);
            arrayList.add(item);
        }
        startArc();

        startFan();

        for (ImageView view : arrayList)
            startAnimation(view);
    }


    private void startFan() {

        ImageView fanIV = findViewById(R.id.fan);
        // Rotates from -3600° to 0, which is ten full turns, pivoting on the image centre. REVERSE
        // repeat makes each 2500ms cycle alternate direction, and the interpolator speeds up and
        // slows down within each sweep.
        RotateAnimation rotate = new RotateAnimation(360 * -10f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setDuration(2500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.REVERSE);
        fanIV.startAnimation(rotate);

    }


    /**
     * Scales both radii linearly from 100% to 15% over 2500ms, pulling the icons toward the
     * centre. For example, rad 168dp ends at 25.2dp and axisRadius 120dp ends at 18dp. invalidate
     * forces a redraw on each step.
     */
    private void startArc() {
        float start_r = 1;
        float end_r = 0.15f;
        ValueAnimator arc_v = ValueAnimator.ofFloat(start_r, end_r);
        arc_v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animation.getAnimatedValue();
                arcLayout.setRadius((int) ((rad) * val));
                arcLayout.setAxisRadius((int) ((axisRadius) * val));
                arcLayout.invalidate();
            }
        });
        arc_v.setStartDelay(0);
        arc_v.setDuration(2500);
        arc_v.setInterpolator(new LinearInterpolator());
        arc_v.start();
    }

    /**
     * Gives one icon two animators. The first is a single 3000ms shrink from 48dp down to 7.2dp
     * (0.15 × 48). The second is an endless 500ms spin.
     */
    private void startAnimation(ImageView view) {
        float start_r = 1;
        float end_r = 0.15f;
        ValueAnimator arc_v = ValueAnimator.ofFloat(start_r, end_r);
        arc_v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean filter_done = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animation.getAnimatedValue();
                float dp_size = val * 48;
                float size = Utils.dp2px(getResources(), dp_size);
                ArcLayout.LayoutParams params = (ArcLayout.LayoutParams) view.getLayoutParams();
                params.width = params.height = (int) size;
                // The params object is set back on the view so the new width and height trigger a
                // layout pass.
                view.setLayoutParams(params);
                // filter_done limits setColorFilter to a single call per icon.
                if (val < 75 && !filter_done) {
                    filter_done = true;
                    view.setColorFilter(filter);
                }
            }
        });
        arc_v.setStartDelay(0);
        arc_v.setDuration(3000);
        arc_v.setInterpolator(new LinearInterpolator());
        arc_v.start();

        start_r = 1;
        end_r = 0.f;
        ValueAnimator rotate_v = ValueAnimator.ofFloat(start_r, end_r);
        rotate_v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animation.getAnimatedValue();
                // val runs from 1 to 0, so the rotation runs from 0° to 350°; for example, val 0.5
                // gives 175°. RESTART jumps back to 0° every 500ms.
                view.setRotation((1 - val) * 350);
            }
        });
        rotate_v.setStartDelay(0);
        rotate_v.setDuration(500);
        rotate_v.setRepeatCount(ValueAnimator.INFINITE);
        rotate_v.setRepeatMode(ValueAnimator.RESTART);
        rotate_v.setInterpolator(new LinearInterpolator());
        rotate_v.start();
        // These spins repeat forever and hold their icon views, so they are kept here for
        // cancellation in onDestroy.
        spins.add(rotate_v);
    }


    /**
     * Moves a view around a circle of radius r centred on the view's starting centre, one full
     * turn per animation cycle.
     */
    public class MyAnimation extends Animation {

        private float cx, cy;
        private float r, prevX, prevY;

        private View view;

        public MyAnimation(View view, float r) {
            this.view = view;
            this.r = r;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            // The centre is the view's left and top plus half of the size passed to initialize.
            // prevX and prevY start at that centre.
            int w = width / 2;
            int h = height / 2;
            cx = this.view.getLeft() + w;
            cy = this.view.getTop() + h;
            prevX = cx;
            prevY = cy;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            // Frame 0 is skipped. The first moving frame therefore shifts the view from its centre
            // onto the circle: at a time near 0 the angle is about 90°, so the view drops by r.
            if (interpolatedTime == 0)
                return;

            // Adding 90 starts the orbit at 90°, which is directly below the centre because screen
            // y grows downward. At t=0.25 the angle is 180°, so x = cx - r, left of the centre.
            float angle = 360 * interpolatedTime + 90;
            angle %= 360;
            float rad = (float) Math.toRadians(angle);

            float x = (float) (cx + r * Math.cos(rad));
            float y = (float) (cy + r * Math.sin(rad));

            // The view is moved by the step since the previous frame, so its centre follows the
            // circle.
            float distX = prevX - x;
            float distY = prevY - y;

            prevX = x;
            prevY = y;

            view.setX(view.getX() - distX);
            view.setY(view.getY() - distY);
        }

        @Override
        public boolean willChangeBounds() {
            // Returns true because the view's position changes while this animation runs.
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing here, so the cooling sequence cannot be interrupted.
        // ShrinkRunnable finishes the activity instead.
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ValueAnimator spin : spins)
            spin.cancel();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
