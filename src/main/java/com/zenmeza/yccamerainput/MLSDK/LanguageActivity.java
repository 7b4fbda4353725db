/*
 * Shows the latest recognition result in an editable field. The text comes from the static
 * DataUtil.ocrResult, so it must be set before this activity starts.
 */
package com.zenmeza.yccamerainput.MLSDK;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.zenmeza.yccamerainput.AD.MyApp;
import com.zenmeza.yccamerainput.R;
import com.zenmeza.yccamerainput.Util.DataUtil;

/**
 * 显示识别结果
 */
public class LanguageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        MyApp.getInstance().addActivity(this);
        EditText result = findViewById(R.id.edit_result);
        result.setText(DataUtil.ocrResult);
    }
}
