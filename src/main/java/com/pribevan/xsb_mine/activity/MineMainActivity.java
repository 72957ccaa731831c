/*
 * Activity whose entire content is a MineFragment placed in the content root.
 */
package com.pribevan.xsb_mine.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.xsb_mine.fragment.MineFragment;

/**
 * 独立承载"我的"页面的Activity（启动页）
 */
public class MineMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, because after a recreate the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MineFragment())
                    .commit();
        }
    }
}
