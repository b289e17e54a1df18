/*
 * Lets the user pick one certificate type from a list of rows and returns it to the caller as an
 * integer code. onCreate first wires the row click listeners, then stores each row's code as a tag
 * on its checkbox, and then checks the box whose code matches the one the caller passed in.
 * Tapping a row reads that code back from the tag, puts it into the result Intent under
 * RESULT_CERT_DATA with RESULT_OK, and closes the page. The tag table in onCreate and the switch
 * in restoreCheckedCert must map the same codes to the same boxes.
 */
package com.valdavel.tlcontact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.tlcontact.R;

/**
 * 选择证件的页面
 */

public class SelectCertActivity extends BaseActivity implements TopbarLayout.TopbarOptListener {

    /**
     * Key of the int extra the caller sends to preselect a type; a missing extra is read as 0,
     * which checks no box.
     */
    public static final String EXTRA_CERT_TYPE = "extra_cert_type";
    /**
     * Key under which the chosen int code is returned in the result Intent.
     */
    public static final String RESULT_CERT_DATA = "result_cert_data";
    @BindView(R.id.air_topbar)
    TopbarLayout mAirTopbar;
    @BindView(R.id.cb_1)
    CheckBox mCb1;
    @BindView(R.id.cb_2)
    CheckBox mCb2;
    @BindView(R.id.cb_3)
    CheckBox mCb3;
    @BindView(R.id.cb_4)
    CheckBox mCb4;
    @BindView(R.id.cb_5)
    CheckBox mCb5;
    @BindView(R.id.cb_6)
    CheckBox mCb6;
    @BindView(R.id.cb_7)
    CheckBox mCb7;
    @BindView(R.id.cb_8)
    CheckBox mCb8;
    @BindView(R.id.cb_9)
    CheckBox mCb9;

    @Override
    protected void onCreateView() {
        setContentView(R.layout.travel_activity_select_cert);
    }

    /**
     * Each handler reads its checkbox tag only at click time, so the tags set later in onCreate
     * are in place by then; the tag must be an Integer before any tap, or the cast and unboxing
     * fail.
     */
    public void setupCertClicks() {
        findView(R.id.rl_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb1.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findView(R.id.rl_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb2.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findView(R.id.rl_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Row 3 is paired with mCb3, whose tag is 4, so tapping this row returns code 4,
                // not 3.
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb3.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        findView(R.id.rl_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb5.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findView(R.id.rl_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb6.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findView(R.id.rl_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb7.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findView(R.id.rl_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb8.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findView(R.id.rl_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_CERT_DATA, ((Integer) mCb9.getTag()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bound view fields, so they must already be assigned by the time super.onCreate
        // returns.
        mAirTopbar.setTopbarOptListener(this);
        setupCertClicks();
        // Codes do not follow row order: box 3 holds 4, box 5 holds 3, boxes 6 to 8 hold 8 to 10,
        // and box 9 holds 7.
        mCb1.setTag(1);
        mCb2.setTag(2);
        mCb3.setTag(4);
        mCb5.setTag(3);
        mCb6.setTag(8);
        mCb7.setTag(9);
        mCb8.setTag(10);
        mCb9.setTag(7);
        // Called after the tags are set, although it matches codes through its own switch rather
        // than by reading the tags.
        restoreCheckedCert();
    }

    private void restoreCheckedCert() {
        // The switch is the reverse of the tag table; for example, code 3 checks box 5 and code 7
        // checks box 9, while any code not in the table, including the default 0, checks nothing.
        int cert = getIntent().getIntExtra(EXTRA_CERT_TYPE, 0);
        switch (cert) {
            case 1:
                mCb1.setChecked(true);
                break;
            case 2:
                mCb2.setChecked(true);
                break;
            case 3:
                mCb5.setChecked(true);
                break;
            case 4:
                mCb3.setChecked(true);
                break;
            case 7:
                mCb9.setChecked(true);
                break;
            case 8:
                mCb6.setChecked(true);
                break;
            case 9:
                mCb7.setChecked(true);
                break;
            case 10:
                mCb8.setChecked(true);
                break;

            default:
                break;
        }
    }


    @Override
    public void onBackClick() {
        // Closes without calling setResult, so the caller receives RESULT_CANCELED and no data.
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
