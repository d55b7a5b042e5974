/*
 * Opening step of certification. A button opens an action sheet of six categories, and each item
 * starts CertificationStepTwoActivity for a result, passing that category's CA_TYPE_* value in the
 * "ca_type" extra. When step two reports success with result code 9999, this screen finishes too,
 * so the user leaves both steps together. The title bar's left button just finishes.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.view.TitleBar;

/**
 * Extends AppCompatActivity directly rather than BaseActivity, so this screen has no call
 * tracking, Bugtags hooks or ExitAppUtils registration.
 */
public class CertificationStepOneActivity extends AppCompatActivity {

    @BindView(R.id.activity_certification_step_one)
    RelativeLayout activityCertificationStepOne;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_step_one);
        // Binding has to come after setContentView, because the lookups search the inflated layout
        // and a missing required view makes binding fail.
        ButterKnife.bind(this);

        // Leaving here returns RESULT_CANCELED to whoever started this screen.
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reached through the binding class's debouncing listener, so closely repeated taps open the
     * sheet only once.
     */
    @OnClick(R.id.btn_certification)
    void onBtnCertificationClick() {
        showMore();
    }

    private void showMore() {
        // Items pass CA_TYPE_* values in listing order. Step two picks its example image by this
        // value and sends it to the server as the type, so numbers and order must stay in step
        // with it.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("执业医师(包含助理执业医师)", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(CertificationStepOneActivity.this,
                                CertificationStepTwoActivity.class);
                        intent.putExtra("ca_type",Config.CA_TYPE_YISHI);
                        // Every category uses request code 0; onActivityResult looks only at the
                        // result code.
                        startActivityForResult(intent,0);
                    }
                })
                .addSheetItem("执业药师", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(CertificationStepOneActivity.this,
                                CertificationStepTwoActivity.class);
                        intent.putExtra("ca_type",Config.CA_TYPE_YAOSHI);
                        startActivityForResult(intent,0);
                    }
                })
                .addSheetItem("医护工作人员", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(CertificationStepOneActivity.this,
                                CertificationStepTwoActivity.class);
                        intent.putExtra("ca_type",Config.CA_TYPE_YIHU);
                        startActivityForResult(intent,0);
                    }
                })
                .addSheetItem("相关执业资格人员", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(CertificationStepOneActivity.this,
                                CertificationStepTwoActivity.class);
                        intent.putExtra("ca_type",Config.CA_TYPE_ZHIYEZIGE);
                        startActivityForResult(intent,0);
                    }
                })
                .addSheetItem("医药学院师生证", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(CertificationStepOneActivity.this,
                                CertificationStepTwoActivity.class);
                        intent.putExtra("ca_type",Config.CA_TYPE_YIYAOXUEYUANSHISHENG);
                        startActivityForResult(intent,0);
                    }
                })
                .addSheetItem("实名认证", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(CertificationStepOneActivity.this,
                                CertificationStepTwoActivity.class);
                        intent.putExtra("ca_type",Config.CA_TYPE_SHIMING);
                        startActivityForResult(intent,0);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9999 is the code that CertificationStepTwoActivity sets after a successful submission,
        // and finishing here takes the user past both steps. Any other result, such as
        // RESULT_CANCELED after a back press in step two, keeps this screen open.
        if(resultCode==9999){
            CertificationStepOneActivity.this.finish();
        }else {
           super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
