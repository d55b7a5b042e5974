/*
 * Collects a name, a gender and a role for the signed-in user, sends them to the server, and opens
 * MainActivity on success. onCreate binds the views and routes each gender or role tap to
 * checkGender or checkRole, which keep a single choice checked in each group. On submit,
 * getCheckedGender and getCheckedRole turn the checked views into the strings sent along with the
 * access token and user id from Preferences. A loading dialog is shown before the request is
 * queued and is dismissed in the callback's onAfter.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.view.TitleBar;

import retrofit2.Call;

//填完信息之后，可以调到MainActivity
public class CompleteRegisterActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, and the binding's unbind sets them back to
     * null.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Its text is read as the user's name on submit, and an empty value stops the request.
     */
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.gender_boy)
    CheckedTextView genderBoy;
    @BindView(R.id.gender_girl)
    CheckedTextView genderGirl;
    /**
     * Each of the six role views has a click handler that passes a fixed number from 1 to 6 to
     * checkRole, and getCheckedRole maps the checked view back to a label.
     */
    @BindView(R.id.role_zhiyeyishi)
    CheckedTextView roleZhiyeyishi;
    @BindView(R.id.role_zhiyeyaoshi)
    CheckedTextView roleZhiyeyaoshi;
    @BindView(R.id.role_yihugongzuorenyuan)
    CheckedTextView roleYihugongzuorenyuan;
    @BindView(R.id.role_xiangguan)
    CheckedTextView roleXiangguan;
    @BindView(R.id.role_school)
    CheckedTextView roleSchool;
    @BindView(R.id.role_real)
    CheckedTextView roleReal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view and fails on required views that are not there.
        setContentView(R.layout.activity_complete_register);
        ButterKnife.bind(this);

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the form: MainActivity opens and this screen is finished, so Back from
                // MainActivity does not return here.
                startActivity(new Intent(CompleteRegisterActivity.this, MainActivity.class));
                finish();
            }
        });

        // Gender buttons act as a radio pair. The SEX_* codes here must match checkGender and
        // getCheckedGender.
        genderBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkGender(Config.SEX_MALE);
            }
        });

        genderGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkGender(Config.SEX_FEMALE);
            }
        });

        // The number passed here selects the case in checkRole, so a number with no matching case
        // would make taps on this view do nothing.
        roleZhiyeyishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRole(1);
            }
        });

        roleZhiyeyaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRole(2);
            }
        });

        roleYihugongzuorenyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRole(3);
            }
        });

        roleXiangguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRole(4);
            }
        });

        roleSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRole(5);
            }
        });


        roleReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRole(6);
            }
        });

    }

    /**
     * Checks the view for type and unchecks the other five, so after any call with 1 to 6 exactly
     * one role is checked. Any other value matches no case and changes nothing. For example,
     * checkRole(3) checks roleYihugongzuorenyuan and clears the rest.
     */
    private void checkRole(int type) {
        //1.执业医师 2.执业药师 3.医护工作人员 4.相关执业资格人员 5.医药学院师生 6.其他
        switch (type) {
            case 1:
                roleZhiyeyishi.setChecked(true);
                roleZhiyeyaoshi.setChecked(false);
                roleYihugongzuorenyuan.setChecked(false);
                roleXiangguan.setChecked(false);
                roleSchool.setChecked(false);
                roleReal.setChecked(false);
                break;
            case 2:
                roleZhiyeyishi.setChecked(false);
                roleZhiyeyaoshi.setChecked(true);
                roleYihugongzuorenyuan.setChecked(false);
                roleXiangguan.setChecked(false);
                roleSchool.setChecked(false);
                roleReal.setChecked(false);
                break;
            case 3:
                roleZhiyeyishi.setChecked(false);
                roleZhiyeyaoshi.setChecked(false);
                roleYihugongzuorenyuan.setChecked(true);
                roleXiangguan.setChecked(false);
                roleSchool.setChecked(false);
                roleReal.setChecked(false);
                break;
            case 4:
                roleZhiyeyishi.setChecked(false);
                roleZhiyeyaoshi.setChecked(false);
                roleYihugongzuorenyuan.setChecked(false);
                roleXiangguan.setChecked(true);
                roleSchool.setChecked(false);
                roleReal.setChecked(false);
                break;
            case 5:
                roleZhiyeyishi.setChecked(false);
                roleZhiyeyaoshi.setChecked(false);
                roleYihugongzuorenyuan.setChecked(false);
                roleXiangguan.setChecked(false);
                roleSchool.setChecked(true);
                roleReal.setChecked(false);
                break;
            case 6:
                roleZhiyeyishi.setChecked(false);
                roleZhiyeyaoshi.setChecked(false);
                roleYihugongzuorenyuan.setChecked(false);
                roleXiangguan.setChecked(false);
                roleSchool.setChecked(false);
                roleReal.setChecked(true);
                break;
        }
    }

    /**
     * Only SEX_MALE (boy) and SEX_FEMALE (girl) are handled; any other value leaves both views
     * unchanged.
     */
    public void checkGender(int type) {
        if (type == Config.SEX_MALE) {
            genderBoy.setChecked(true);
            genderGirl.setChecked(false);
        } else if (type == Config.SEX_FEMALE) {
            genderGirl.setChecked(true);
            genderBoy.setChecked(false);
        }
    }

    public String getCheckedGender(){
        // The boy view is tested first, so it wins if both are checked. Boy checked gives "1",
        // only girl checked gives "2", and neither checked gives "0".
        return genderBoy.isChecked()?"1":genderGirl.isChecked()?"2":"0";
    }

    public String getCheckedRole(){
        // Returns the label of the first checked view in this order. When no role is checked, it
        // falls back to the sixth view's label, so the request always carries a role.
        return roleZhiyeyishi.isChecked()?"执业医师":
                roleZhiyeyaoshi.isChecked()?"执业药师":
                        roleYihugongzuorenyuan.isChecked()?"医护工作人员":
                                roleXiangguan.isChecked()?"相关执业资格人员":
                                        roleSchool.isChecked()?"医药学院师生":
                                                roleReal.isChecked()?"其他":
                                                        "其他";
    }

    @OnClick(R.id.btn_compelete_register)
    void onBtnCompeleteRegisterClick() {
        // The name is sent exactly as typed, so whitespace-only input passes the TextUtils.isEmpty
        // check.
        String name = etOld.getText().toString();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(this,"姓名不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        String sex = getCheckedGender();
        String role = getCheckedRole();
        // The access token and app user id from Preferences go ahead of name, sex and role in
        // addInfo's arguments.
        Call<BaseResp> call = RetrofitClient.apiService().add_info(RequestParameters.addInfo(Preferences.getAccessToken(this),
                Preferences.getAppUserId(this),name,sex,role));
        // The request URL string is passed here and again to dismissLoadingDialog in onAfter, so
        // both strings come from the same call.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // A response that arrives but reports failure keeps the user on this screen and
                // shows the server's message.
                if(baseResp.isSuccess()){
                    startActivity(new Intent(CompleteRegisterActivity.this, MainActivity.class));
                    finish();
                }else{
                    Toast.makeText(CompleteRegisterActivity.this,baseResp.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });

    }
}
