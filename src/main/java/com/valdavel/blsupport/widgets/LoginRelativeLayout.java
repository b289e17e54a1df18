/*
 * Builds a login input row from XML attributes: a left icon, an EditText with a sized hint, an
 * optional side button, a clear icon and a password-visibility checkbox. The attribute constructor
 * inflates the children, applies isPsw, isBtn, isShowPrefix and isBindCard, then wires the clear,
 * eye, text and focus listeners. The one-argument constructor only inflates, so none of those
 * listeners exist on that path. The text watcher and the focus listener both recompute clear-icon
 * visibility and share the clearLocked and suppressTextChange flags with the eye checkbox and
 * lockClearButton.
 */
package com.valdavel.blsupport.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.blsupport.R;

/**
 * 登录输入框的左侧控件 带输入框
 */

public class LoginRelativeLayout extends RelativeLayout {

    private TextView                 prefixView;
    private TextView                 lineView;
    private ImageView                leftImage;
    private EditText                 editText;
    private Button                   button;
    private ImageView                clearIcon;
    private CheckBox                 eyeCheckBox;
    /**
     * Once set it stays set, since nothing resets it; both listeners hide the icon last, so the
     * lock overrides their own show.
     */
    private boolean                  clearLocked   = false;  // 是否锁定清除按钮
    /**
     * Set by the eye checkbox and cleared by the very next onTextChanged call, which then returns
     * early.
     */
    private boolean                  suppressTextChange;     // 代码修改文本（如切换明文）时不触发输入变化逻辑

    /**
     * Code-only construction: children are inflated, but no attributes, clear action, eye toggle
     * or watchers are set up.
     */
    public LoginRelativeLayout(Context context) {
        super(context);
        initViews(context);
    }

    public LoginRelativeLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoginRelativeLayout);
        Drawable leftDraw = ta.getDrawable(R.styleable.LoginRelativeLayout_left_image);
        String hintText = ta.getString(R.styleable.LoginRelativeLayout_hint_text);
        final boolean isPsw = ta.getBoolean(R.styleable.LoginRelativeLayout_isPsw, false);
        final boolean isBtn = ta.getBoolean(R.styleable.LoginRelativeLayout_isBtn, false);
        final boolean isBindCard = ta.getBoolean(R.styleable.LoginRelativeLayout_isBindCard, false);
        final boolean isShowPrefix = ta.getBoolean(R.styleable.LoginRelativeLayout_isShowPrefix, false);
        // The attribute values are copied into locals before recycle, because the TypedArray must
        // not be read after it is recycled.
        ta.recycle();

        leftImage.setBackgroundDrawable(leftDraw);
        SpannableString spanString = new SpannableString(hintText == null ? "" : hintText);
        //这里面的参数16是文字的大小（单位是dp）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        //设置字体大小
        spanString.setSpan(ass, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spanString);

        if (isPsw) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ViewUtils.show((View) eyeCheckBox);
        } else {
            ViewUtils.hide(eyeCheckBox);
        }

        // Runs after the isPsw branch, so a button row hides the eye checkbox even for a password
        // field; without a button the clear icon starts visible before any text exists, until a
        // text or focus change recomputes it.
        if (isBtn) {
            button.setVisibility(View.VISIBLE);
            ViewUtils.hide(clearIcon);
            ViewUtils.hide(eyeCheckBox);
        } else {
            ViewUtils.show(clearIcon);
        }

        // Prefix and line are only ever shown here; otherwise they keep the visibility the layout
        // gives them.
        if (isShowPrefix) {
            ViewUtils.show((View) prefixView);
            ViewUtils.show((View) lineView);
        }


        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs onTextChanged, which hides this icon again: typing "ab"
                // and tapping it leaves an empty field and no icon.
                LoginRelativeLayout.this.editText.setText("");
            }
        });

        /**
         * 设置绑卡时密码图片
         */
        if (isBindCard) {
            eyeCheckBox.setBackgroundResource(R.mipmap.icon_bind_card_show);
        }

        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Raised before the transformation switch, so a text refresh it causes is not
                // handled as user input.
                suppressTextChange = true;
                if (isChecked) {
                    if (isBindCard) {
                        eyeCheckBox.setBackgroundResource(R.mipmap.icon_bind_card_hidden);
                    } else {
                        eyeCheckBox.setBackgroundResource(R.mipmap.psw_v);
                    }
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置密码显示
                } else {
                    if (isBindCard) {
                        eyeCheckBox.setBackgroundResource(R.mipmap.icon_bind_card_show);
                    } else {
                        eyeCheckBox.setBackgroundResource(R.mipmap.psw_g);
                    }
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor after the last character once the display mode has changed.
                editText.setSelection(editText.length());
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (suppressTextChange) {
                    // 代码触发的文本变化，重置变量，交由系统自行处理即可
                    suppressTextChange = false;
                    return; // 跳过后续逻辑
                }
                // For rows without a button the icon follows the text: it shows once any character
                // exists and hides when the field is empty.
                if (!isBtn) {
                    boolean clearVisible = !TextUtils.isEmpty(s.toString());
                    if (clearVisible) {
                        ViewUtils.show(clearIcon);
                    } else {
                        ViewUtils.hide(clearIcon);
                    }
                }
                // Checked after the branch above, so a locked icon is hidden again even if it was
                // just shown.
                if (clearLocked){
                    ViewUtils.hide(clearIcon);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isBtn) {
                    // Needs focus as well as text, so leaving the field hides the icon even while
                    // it still holds content.
                    boolean clearVisible = hasFocus && !TextUtils.isEmpty(editText.getText().toString());
                    if (clearVisible) {
                        ViewUtils.show(clearIcon);
                    } else {
                        ViewUtils.hide(clearIcon);
                    }
                }
                if (clearLocked){
                    ViewUtils.hide(clearIcon);
                }
            }
        });
    }

    /**
     * Trimmed, so surrounding spaces are dropped: "  abc " returns "abc".
     */
    public String getContent() {
        return editText.getText().toString().trim();
    }

    public void setLeftImage(int imageId) {
        leftImage.setBackgroundResource(imageId);
    }

    /**
     * Goes through the text watcher like typed input, so the clear icon updates to match the new
     * text.
     */
    public void setContent(String content) {
        editText.setText(content);
    }

    public EditText getEditText() {
        return editText;
    }

    private void initViews(Context context) {

        // Inflating with this as root attaches the children directly to this RelativeLayout, so v
        // is this view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.blsupport_login_input, this);
        leftImage = (ImageView) v.findViewById(R.id.left_image);
        editText = (EditText) v.findViewById(R.id.content);
        button = (Button) v.findViewById(R.id.btn);
        clearIcon = (ImageView) v.findViewById(R.id.iv_del);
        eyeCheckBox = (CheckBox) v.findViewById(R.id.cb_eye);
        prefixView = (TextView) v.findViewById(R.id.tv_prefix);
        lineView = (TextView) v.findViewById(R.id.tv_line);
    }
    /**
     * 锁定清除按钮状态，防止输入框文本变化时自动显示
     */
    public void lockClearButton() {
        this.clearLocked = true;
        // 立即隐藏清除按钮
        ViewUtils.hide(clearIcon);
    }

    public Button getBtn() {
        return button;
    }
}
