/*
 * Screen that shows a prescription's remark. It reads "id" and "title" from the launching intent,
 * requests the remark for that id and writes the result into the content view. The title is set
 * and the request is made only when the id is present and non-empty; otherwise both are skipped. A
 * loading dialog is shown with the request URL before the call and dismissed with the same URL in
 * onAfter.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.prescriptions.MarkResp;
import com.dradazo.cmpp.view.TitleBar;

import retrofit2.Call;

public class AnnotationsActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Stays empty unless onCreate copies a non-empty id from the intent.
     */
    String id="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annotations);
        // Binding must happen before the views are used below, or they would still be null.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        if(intent.getStringExtra("id")!=null&&!intent.getStringExtra("id").equals("")){
           id=intent.getStringExtra("id");
            titleBar.setTitle(intent.getStringExtra("title"));
           prescription_remark(id);
        }
        initView();

    }
    private void prescription_remark(String id) {
        final Call<MarkResp> call = RetrofitClient.apiService().prescription_remark(RequestParameters.prescription_remark(id));
        // The same URL string is passed to dismissLoadingDialog in onAfter, which pairs the two
        // calls.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<MarkResp>(getApplicationContext()) {
            @Override
            public void onSuccess(MarkResp resp) {
                if(resp.getData()!=null&&resp.getData().getRemark()!=null){
                    // Two tabs indent the first line. If data or remark is null, the view is left
                    // untouched.
                    tv_content.setText("\t\t"+resp.getData().getRemark());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }
    private void initView() {

		/*
         * titleBar
		 */
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back arrow behaves like the system back key.
                onBackPressed();
            }
        });

    }
}
