/*
 * Builds the home screen. It registers with MyApp and calls startInit and initAD, then adds one
 * button per ToolTypeEnum value, each passing its tool to MyApp.domethod. The float switch passes
 * its new state to MyApp.showFloat.
 */
package com.zenmeza.yccamerainput.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.zenmeza.yccamerainput.AD.MyApp;
import com.zenmeza.yccamerainput.R;

/**
 * 首页：每个工具一个按钮，另有悬浮球开关
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApp.getInstance().addActivity(this);
        MyApp.getInstance().startInit();
        MyApp.getInstance().initAD();
        LinearLayout tools = findViewById(R.id.id_tools);
        for (ToolTypeEnum type : ToolTypeEnum.values()) {
            Button button = new Button(this);
            button.setText(type.name());
            button.setOnClickListener(v -> MyApp.getInstance().domethod(this, type));
            // The index equals the ordinal, so buttons keep enum order (Txt first) ahead of any
            // child already in id_tools. Each index is valid because the lower ordinals were added
            // first.
            tools.addView(button, type.ordinal());
        }
        Switch floatSwitch = findViewById(R.id.id_float);
        floatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> MyApp.getInstance().showFloat(isChecked));
    }
}
