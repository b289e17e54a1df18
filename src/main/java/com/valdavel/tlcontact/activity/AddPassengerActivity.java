/*
 * Edits one saved passenger in a form whose rows depend on the certificate type. start packs the
 * passenger and flags into extras; onCreate reads them, fills the fields (splitting a passport
 * name), then showCertType and setListeners set up the rows and taps. save validates the form in a
 * fixed order and calls addContact or editContact, while deletePassenger calls removeContact. The
 * saving flag is shared by save and deletePassenger so only one request runs at a time; each
 * success posts its event and closes the screen, and each error only clears the flag.
 */
package com.valdavel.tlcontact.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.api.ResultObserver;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.tlcontact.R;
import com.valdavel.tlcontact.R2;
import com.valdavel.tlcontact.api.ContactApi;
import com.valdavel.tlcontact.bean.PassengerBen;
import com.valdavel.tlcontact.event.EditPassengerEvent;
import com.valdavel.tlcontact.fragment.DatePickerDialogFragment;
import com.valdavel.tlcontact.passenger.CertUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a saved passenger, or edits / deletes the one passed in. The result goes out as an
 * EditPassengerEvent: a delete, an edit carrying the changed passenger, or (after an add) an event
 * that is neither, so the passenger list reloads. fromDoorTicket selects the door-ticket contact
 * list (bid 11, ID card and phone required) instead of the flight one (bid 4).
 */
public class AddPassengerActivity extends BaseActivity implements TopbarLayout.TopbarOptListener, DatePickerDialog.OnDateSetListener {

    /**
     * Intent keys shared by start and onCreate; the door-ticket flag and the date travel under
     * SelectPassengerActivity's keys instead.
     */
    public static final String EXTRA_PASSENGER = "extra_passenger";
    public static final String EXTRA_IS_FROM_PRE_ORDER_PAGE = "extra_is_from_pre_order_page";
    /**
     * Request code for SelectCertActivity; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CERT_TYPE = 1;
    /**
     * Certificate types whose number carries the birth date (ID card, household register).
     */
    private static final int CERT_ID_CARD = 1;
    /**
     * Passport names are kept as one string, "surname/given", split and joined at the slash.
     */
    private static final int CERT_PASSPORT = 2;
    private static final int CERT_HOUSEHOLD = 9;

    @BindView(R2.id.air_topbar)
    TopbarLayout mAirTopbar;
    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.tv_cert_type)
    TextView mTlCertType;
    @BindView(R2.id.et_cert_no)
    EditText mEtCertNo;
    @BindView(R2.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R2.id.tv_phone)
    TextView mEtPhone;
    @BindView(R2.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R2.id.rl_delete)
    RelativeLayout mRlDelete;
    @BindView(R2.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R2.id.rl_surname)
    RelativeLayout mRlSuname;
    @BindView(R2.id.et_surname)
    EditText mEtSurname;
    @BindView(R2.id.rl_givename)
    RelativeLayout mRlGivename;
    @BindView(R2.id.et_givename)
    EditText mEtGivenname;

    /**
     * The passenger being edited; null when adding.
     */
    private PassengerBen passenger;
    private boolean fromDoorTicket;
    private boolean isFromPreOrderPage;
    private String useDate;
    /**
     * An add starts as an ID card; an edit takes the passenger's type, with 0 read as ID card.
     */
    private int certType = CERT_ID_CARD;
    /**
     * Set while a request is in flight so a second tap on save or delete does nothing; every
     * success and error callback clears it again.
     */
    private boolean saving;

    /**
     * Opens the screen to edit passenger (or to add one when passenger is null).
     */
    public static void start(Context context, PassengerBen passenger, boolean isFromPreOrderPage, boolean fromDoorTicket, String date) {
        // A null passenger is put as a null extra, which getParcelableExtra returns as null, so
        // the screen opens in add mode.
        Intent intent = new Intent(context, AddPassengerActivity.class);
        intent.putExtra(EXTRA_PASSENGER, passenger);
        intent.putExtra(EXTRA_IS_FROM_PRE_ORDER_PAGE, isFromPreOrderPage);
        intent.putExtra(SelectPassengerActivity.EXTRA_IS_FROM_DOOR_TICKET, fromDoorTicket);
        intent.putExtra(SelectPassengerActivity.EXTRA_AIR_START_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateView() {
        setContentView(R.layout.travel_activity_add_passenger);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAirTopbar.setTopbarOptListener(this);
        passenger = getIntent().getParcelableExtra(EXTRA_PASSENGER);
        isFromPreOrderPage = getIntent().getBooleanExtra(EXTRA_IS_FROM_PRE_ORDER_PAGE, false);
        fromDoorTicket = getIntent().getBooleanExtra(SelectPassengerActivity.EXTRA_IS_FROM_DOOR_TICKET, false);
        useDate = getIntent().getStringExtra(SelectPassengerActivity.EXTRA_AIR_START_DATE);

        // The title joins an action and a subject; for example, editing a flight passenger reads
        // "编辑乘机人".
        String who = fromDoorTicket ? "出行人" : "乘机人";
        mAirTopbar.setTitle((passenger == null ? "新增" : "编辑") + who);
        // The save handler is attached only when the top bar has a right text view; without one
        // the form has no save action.
        TextView save = mAirTopbar.getRightTextView();
        if (save != null) {
            save.setText("保存");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
            mAirTopbar.showRightView();
        }

        if (passenger != null) {
            certType = passenger.getCertType() == 0 ? CERT_ID_CARD : passenger.getCertType();
            mEtCertNo.setText(passenger.getCertNo());
            mEtPhone.setText(passenger.getPhone());
            mTvBirthday.setText(passenger.getBornDate());
            String name = passenger.getName() == null ? "" : passenger.getName();
            // Only a passport name is split, at its first slash: "LI/XIAO MING" fills surname "LI"
            // and given name "XIAO MING". Any other name, or a passport name without a slash, goes
            // to the single name field.
            int slash = name.indexOf('/');
            if (certType == CERT_PASSPORT && slash >= 0) {
                mEtSurname.setText(name.substring(0, slash));
                mEtGivenname.setText(name.substring(slash + 1));
            } else {
                mEtName.setText(name);
            }
            // The delete row shows only when editing; deletePassenger also returns early when
            // passenger is null.
            mRlDelete.setVisibility(View.VISIBLE);
        } else {
            mRlDelete.setVisibility(View.GONE);
        }
        // showCertType runs after certType has been taken from the passenger, so the visible rows
        // match the stored type.
        showCertType();
        setListeners();
    }

    private void setListeners() {
        // Door tickets take ID cards only, so the type cannot be changed there.
        if (!fromDoorTicket) {
            mTlCertType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current type is passed so the picker can start from it; the choice comes
                    // back to onActivityResult under REQUEST_CERT_TYPE.
                    startActivityForResult(new Intent(v.getContext(), SelectCertActivity.class)
                            .putExtra(SelectCertActivity.EXTRA_CERT_TYPE, certType), REQUEST_CERT_TYPE);
                }
            });
        }
        mRlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePassenger();
            }
        });
        // The tips icon is looked up without binding and null-checked, so a layout without it
        // still works.
        View nameTips = findViewById(R.id.iv_name_tips);
        if (nameTips != null) {
            nameTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(v.getContext(), NameTipsActivity.class));
                }
            });
        }
    }

    /**
     * A passport name is entered as surname and given name; other types take one name field. The
     * birth date is asked for only when the number does not carry it.
     */
    private void showCertType() {
        mTlCertType.setText(CertUtils.getCertTypeName(certType));
        boolean passport = certType == CERT_PASSPORT;
        mRlName.setVisibility(passport ? View.GONE : View.VISIBLE);
        mRlSuname.setVisibility(passport ? View.VISIBLE : View.GONE);
        mRlGivename.setVisibility(passport ? View.VISIBLE : View.GONE);
        // This ID-card-or-household test matches the one in save. Both must change together, or a
        // hidden birth date could be demanded, or a shown one dropped.
        boolean dateInNumber = certType == CERT_ID_CARD || certType == CERT_HOUSEHOLD;
        mRlBirthday.setVisibility(dateInNumber ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data keeps the current type, and a result without the
        // extra keeps it through the getIntExtra default.
        if (requestCode == REQUEST_CERT_TYPE && resultCode == RESULT_OK && data != null) {
            certType = data.getIntExtra(SelectCertActivity.RESULT_CERT_DATA, certType);
            showCertType();
        }
    }

    private void showDatePicker() {
        // The picker opens on the date already in the field when it reads as three dash-separated
        // numbers: "1990-05-17" gives year 1990, month index 4, day 17. Otherwise it opens on
        // today. Calendar is lenient here, so "1990-13-01" rolls into January of the next year.
        Calendar calendar = Calendar.getInstance();
        String born = mTvBirthday.getText().toString();
        String[] parts = born.split("-");
        if (parts.length == 3) {
            try {
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (NumberFormatException e) {
                calendar = Calendar.getInstance();
            }
        }
        Bundle args = new Bundle();
        args.putInt(DatePickerDialogFragment.YEAR_KEY, calendar.get(Calendar.YEAR));
        args.putInt(DatePickerDialogFragment.MONTH_KEY, calendar.get(Calendar.MONTH));
        args.putInt(DatePickerDialogFragment.DAY_KEY, calendar.get(Calendar.DAY_OF_MONTH));
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "born_date");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based, so year 1990, month 4, day 7 is written "1990-05-07", the
        // same form showDatePicker parses back.
        mTvBirthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }

    /**
     * For passports both parts are required: if either is blank the result is empty and save's
     * name check rejects it; otherwise "Zhang" and "San" become "Zhang/San".
     */
    private String readName() {
        if (certType == CERT_PASSPORT) {
            String surname = mEtSurname.getText().toString().trim();
            String given = mEtGivenname.getText().toString().trim();
            if (TextUtils.isEmpty(surname) || TextUtils.isEmpty(given)) {
                return "";
            }
            return surname + "/" + given;
        }
        return mEtName.getText().toString().trim();
    }

    private void save() {
        if (saving) {
            return;
        }
        final String name = readName();
        final String certNo = mEtCertNo.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        final boolean dateInNumber = certType == CERT_ID_CARD || certType == CERT_HOUSEHOLD;
        // bornDate is null for ID card and household types, so no birth date is sent for them even
        // if the field still holds an old value.
        final String bornDate = dateInNumber ? null : mTvBirthday.getText().toString().trim();
        // The checks run in order (name, number, birth date, then phone for door tickets), and
        // only the first failure is toasted.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            ToastUtils.showShort("请先填写有效证件号");
            return;
        }
        if (!dateInNumber && TextUtils.isEmpty(bornDate)) {
            ToastUtils.showShort("请先填写出生日期");
            return;
        }
        if (fromDoorTicket && TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("缺少联系方式，请更新个人信息");
            return;
        }
        // saving is raised only after every check passes, so a rejected form can be saved again at
        // once.
        saving = true;
        ContactApi api = ApiFactory.getInstance().create(ContactApi.class);
        if (passenger == null) {
            api.addContact(phone, name, String.valueOf(certType), certNo, bornDate, fromDoorTicket ? "11" : "4",
                    "YOUR_APP_KEY", null, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver(AddPassengerActivity.this) {
                        @Override
                        public void onData(Object o) {
                            saving = false;
                            // Neither a delete nor an edit: the list reloads with the new entry.
                            new EditPassengerEvent(false, null, isFromPreOrderPage).postEvent();
                            finish();
                        }

                        @Override
                        public void handleError(com.valdavel.basiclibrary.http.v2.exception.NetException e) {
                            super.handleError(e);
                            saving = false;
                        }
                    });
        } else {
            // The passenger's fields are changed only inside onData, so a failed save leaves the
            // object unchanged; the edit event then carries the updated object.
            final PassengerBen edited = passenger;
            // The passenger's id and type are sent back unchanged; only the form fields are
            // edited.
            api.editContact(phone, String.valueOf(passenger.getId()), name, String.valueOf(certType), certNo, bornDate,
                    String.valueOf(passenger.getType()), "YOUR_APP_KEY")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver(AddPassengerActivity.this) {
                        @Override
                        public void onData(Object o) {
                            saving = false;
                            edited.setName(name);
                            edited.setCertType(certType);
                            edited.setCertNo(certNo);
                            edited.setPhone(phone);
                            edited.setBornDate(bornDate);
                            new EditPassengerEvent(true, edited, isFromPreOrderPage).postEvent();
                            finish();
                        }

                        @Override
                        public void handleError(com.valdavel.basiclibrary.http.v2.exception.NetException e) {
                            super.handleError(e);
                            saving = false;
                        }
                    });
        }
    }

    private void deletePassenger() {
        if (passenger == null || saving) {
            return;
        }
        saving = true;
        ApiFactory.getInstance().create(ContactApi.class)
                .removeContact(String.valueOf(passenger.getId()), "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(AddPassengerActivity.this) {
                    @Override
                    public void onData(Object o) {
                        saving = false;
                        // The passenger-first constructor marks a delete, unlike the boolean-first
                        // form used after add and edit.
                        new EditPassengerEvent(passenger, true, isFromPreOrderPage).postEvent();
                        finish();
                    }

                    @Override
                    public void handleError(com.valdavel.basiclibrary.http.v2.exception.NetException e) {
                        super.handleError(e);
                        saving = false;
                    }
                });
    }

    @Override
    public void onBackClick() {
        // Back leaves without saving or posting any event.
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
