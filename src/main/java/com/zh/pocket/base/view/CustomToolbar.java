/*
 * A title bar built on RelativeLayout, with a centered title and optional text and icon views on
 * each side. The constructor only stores the XML attributes. Child views are created lazily by the
 * getters, and onMeasure applies the stored attributes once, at the first pass that yields a
 * non-zero height. That height also becomes the icons' width. Side views forward clicks to the
 * left or right listener field, which is read at click time, so listeners can be set before or
 * after the views exist.
 */
package com.zh.pocket.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.pocket.base.R;
import com.zh.pocket.base.utils.DisplayUtil;

public class CustomToolbar extends RelativeLayout {

    // <editor-fold defaultstate="collapsed" desc="mView">
    private ImageView leftIv;
    private ImageView rightIv;
    private TextView leftTv, rightTv;
    private TextView titleTv;
    /**
     * Stays zero until a measure gives a non-zero height, then stays fixed. That non-zero value
     * marks that initAndSet has run and serves as each icon's width, making icons as wide as the
     * bar is tall.
     */
    private int mViewHeight = 0;
    /**
     * These sizes are in sp, because they go through setTextSize(float); setTitleTextSize instead
     * takes pixels.
     */
    private static final float TITLE_TEXT_SIZE = 18;
    private static final float LR_TEXT_SIZE = 15;
    /**
     * Opaque dark grey in ARGB, used for any color attribute left unset.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="attrs">
    private String title, leftText, rightText;
    private int titleTextColor, leftTextColor, rightTextColor;
    /**
     * Zero means no icon attribute was given; setLeftIv and setRightIv ignore 0.
     */
    private int leftRes, rightRes;
    /**
     * Pixel values from getDimension, truncated to int when applied.
     */
    private float leftViewPadding, rightViewPadding;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="mListener">
    private OnClickLeftListener mOnClickLeftListener;
    private OnClickRightListener mOnClickRightListener;
    // </editor-fold>

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        title = typedArray.getString(R.styleable.CustomToolbar_ctTitleText);
        leftText = typedArray.getString(R.styleable.CustomToolbar_ctLeftText);
        rightText = typedArray.getString(R.styleable.CustomToolbar_ctRightText);

        titleTextColor = typedArray.getColor(R.styleable.CustomToolbar_ctTitleTextColor, DEFAULT_TEXT_COLOR);
        leftTextColor = typedArray.getColor(R.styleable.CustomToolbar_ctLeftTextColor, DEFAULT_TEXT_COLOR);
        rightTextColor = typedArray.getColor(R.styleable.CustomToolbar_ctRightTextColor, DEFAULT_TEXT_COLOR);

        leftRes = typedArray.getResourceId(R.styleable.CustomToolbar_ctLeftRes, 0);
        rightRes = typedArray.getResourceId(R.styleable.CustomToolbar_ctRightRes, 0);
        leftViewPadding = typedArray.getDimension(R.styleable.CustomToolbar_ctLeftViewPadding, 0);
        rightViewPadding = typedArray.getDimension(R.styleable.CustomToolbar_ctRightViewPadding, 0);
        // Recycled only after every read, since a recycled TypedArray must not be used again.
        typedArray.recycle();
    }

    // <editor-fold defaultstate="collapsed" desc="initAndSet">
    private void initAndSet() {
        // Runs once, from onMeasure. Each setter skips empty text or resource 0, so only
        // configured views are created here. A non-empty XML title or side text replaces one set
        // from code before the first measure.
        setTitleText(title);
        setLeftText(leftText);
        setRightText(rightText);

        setTitleTextColor(titleTextColor);
        setLeftTextColor(leftTextColor);
        setRightTextColor(rightTextColor);

        // Icons created here already see the non-zero mViewHeight, so their width is correct at
        // once.
        setLeftIv(leftRes);
        setRightIv(rightRes);

        // Padding reaches only views that exist at this point; a side view created later through
        // its getter starts without it. The cast truncates, so 10.5px becomes 10.
        setLeftViewPadding((int) leftViewPadding);
        setRightViewPadding((int) rightViewPadding);
    }
    // </editor-fold>

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //在页面初始化的时候会有一次高度为0的初始化
        if (mViewHeight == 0) {
            // A first pass can report height 0. Leaving the field at 0 lets a later pass retry the
            // initialization.
            mViewHeight = getMeasuredHeight();
            if (mViewHeight != 0) {
                initAndSet();
                // Icons set from code before this measure were created with width 0. They take
                // the height now, and the views are measured again.
                if (leftIv != null) {
                    leftIv.getLayoutParams().width = mViewHeight;
                }
                if (rightIv != null) {
                    rightIv.getLayoutParams().width = mViewHeight;
                }
                // Measures again so that views added by initAndSet and the widened icons count in
                // this pass's result.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    // <editor-fold defaultstate="collapsed" desc="listener">
    public void setOnClickLeftListener(OnClickLeftListener onClickLeftListener) {
        this.mOnClickLeftListener = onClickLeftListener;
        // The field is stored before the null check, so the handlers installed here and by
        // initLeftTv and initLeftIv read the latest listener at click time, and skip a null one.
        if (mOnClickLeftListener == null) {
            return;
        }
        if (leftTv != null) {
            leftTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickLeftListener != null) {
                        mOnClickLeftListener.onClick();
                    }
                }
            });
        }
        if (leftIv != null) {
            leftIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickLeftListener != null) {
                        mOnClickLeftListener.onClick();
                    }
                }
            });
        }
    }

    /**
     * Only stores the listener. The right views' handlers, installed when they are created, read
     * this field on each click, so null silences them.
     */
    public void setOnClickRightListener(OnClickRightListener onClickRightListener) {
        mOnClickRightListener = onClickRightListener;
    }

    public interface OnClickLeftListener {
        void onClick();
    }

    public interface OnClickRightListener {
        void onClick();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="title">
    public TextView getTitleTv() {
        // Creates and adds the view on first access, so even calling this getter puts an empty
        // title into the layout. The other side-view getters behave the same way.
        if (titleTv == null) {
            initTitleTv();
        }
        return titleTv;
    }

    public void setTitleText(String titleStr) {
        // Empty or null text is ignored: it neither clears an existing title nor creates one.
        if (TextUtils.isEmpty(titleStr)) {
            return;
        }
        getTitleTv().setText(titleStr);
    }

    public void setTitleTextSize(float size) {
        // The unit here is pixels, while the initial TITLE_TEXT_SIZE is in sp. Calling this
        // creates the title view if it is absent.
        getTitleTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Only updates an existing view; text views created later take the stored color field when
     * they are created.
     */
    private void setTitleTextColor(int color) {
        if (titleTv != null) {
            titleTv.setTextColor(color);
        }
    }

    public TextView getLeftTv() {
        if (leftTv == null) {
            initLeftTv();
        }
        return leftTv;
    }

    public void setLeftText(String leftText) {
        if (TextUtils.isEmpty(leftText)) {
            return;
        }
        getLeftTv().setText(leftText);
    }

    private void setLeftTextColor(int color) {
        if (leftTv != null) {
            leftTv.setTextColor(color);
        }
    }

    public TextView getRightTv() {
        if (rightTv == null) {
            initRightTv();
        }
        return rightTv;
    }

    public void setRightText(String rightText) {
        if (TextUtils.isEmpty(rightText)) {
            return;
        }
        getRightTv().setText(rightText);
    }

    private void setRightTextColor(int color) {
        if (rightTv != null) {
            rightTv.setTextColor(color);
        }
    }

    /**
     * The icon's width is mViewHeight; one created before the first non-zero measure gets it at
     * that measure.
     */
    public ImageView getLeftIv() {
        if (leftIv == null) {
            initLeftIv();
        }
        return leftIv;
    }

    public void setLeftIv(int leftRes) {
        // Zero means no image and leaves an existing icon unchanged.
        if (leftRes == 0) {
            return;
        }
        getLeftIv().setImageResource(leftRes);
    }

    public ImageView getRightIv() {
        if (rightIv == null) {
            initRightIv();
        }
        return rightIv;
    }

    public void setRightIv(int rightRes) {
        if (rightRes == 0) {
            return;
        }
        getRightIv().setImageResource(rightRes);
    }

    private void setLeftViewPadding(int padding) {
        if (leftIv != null) {
            leftIv.setPadding(padding, padding, padding, padding);
        }
        if (leftTv != null) {
            leftTv.setPadding(padding, padding, padding, padding);
        }
    }

    private void setRightViewPadding(int padding) {
        if (rightIv != null) {
            rightIv.setPadding(padding, padding, padding, padding);
        }
        if (rightTv != null) {
            rightTv.setPadding(padding, padding, padding, padding);
        }
    }
    // </editor-fold>

    private void initTitleTv() {
        titleTv = new TextView(getContext());
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar with no rule relative to the side views, so a long title may
        // overlap them.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTv.setLayoutParams(lp);
        // setTextSize(float) reads the value as sp.
        titleTv.setTextSize(TITLE_TEXT_SIZE);
        // Starts in the configured or default color, so a title first created later through
        // getTitleTv gets it too; the side texts do the same.
        titleTv.setTextColor(titleTextColor);
        addView(titleTv);
    }

    private void initLeftTv() {
        leftTv = new TextView(getContext());
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertically centered, with a left margin of DisplayUtil.dp2px(12). No rule ties it to the
        // left icon, so both sit against the left edge and can overlap.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.setMargins(DisplayUtil.dp2px(12), 0, 0, 0);
        leftTv.setLayoutParams(lp);
        leftTv.setTextSize(LR_TEXT_SIZE);
        leftTv.setTextColor(leftTextColor);
        // Installed at creation, so the text responds to a left listener set at any later time.
        leftTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickLeftListener != null) {
                    mOnClickLeftListener.onClick();
                }
            }
        });
        addView(leftTv);
    }

    private void initRightTv() {
        rightTv = new TextView(getContext());
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The parent-right rule plus a right margin mirrors the left text's placement.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(0, 0, DisplayUtil.dp2px(12), 0);
        rightTv.setLayoutParams(lp);
        rightTv.setTextSize(LR_TEXT_SIZE);
        rightTv.setTextColor(rightTextColor);
        rightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickRightListener != null) {
                    mOnClickRightListener.onClick();
                }
            }
        });
        addView(rightTv);
    }

    private void initLeftIv() {
        leftIv = new ImageView(getContext());
        // The width is mViewHeight, which is 0 if the icon is created before the first non-zero
        // measure, and onMeasure widens it then. The height fills the bar, and with no alignment
        // rule the icon sits at the left edge.
        RelativeLayout.LayoutParams lp = new LayoutParams(mViewHeight, ViewGroup.LayoutParams.MATCH_PARENT);
        leftIv.setLayoutParams(lp);
        leftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickLeftListener != null) {
                    mOnClickLeftListener.onClick();
                }
            }
        });
        addView(leftIv);
    }

    private void initRightIv() {
        rightIv = new ImageView(getContext());
        RelativeLayout.LayoutParams lp = new LayoutParams(mViewHeight, ViewGroup.LayoutParams.MATCH_PARENT);
        // Sized like the left icon but aligned to the right edge, where it can overlap the right
        // text.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightIv.setLayoutParams(lp);
        // Scales the image to fit inside the icon box, centered.
        rightIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightIv.setAdjustViewBounds(true);//是否保持宽高比
        rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickRightListener != null) {
                    mOnClickRightListener.onClick();
                }
            }
        });
        addView(rightIv);
    }
}
