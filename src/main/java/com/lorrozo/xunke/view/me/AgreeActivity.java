/*
 * Shows an agreement text on screen. onCreate binds the toolbar and a TextView from the agreement
 * layout, then init reads the asset xieyi.txt line by line into one string and sets it on the
 * TextView. A read failure is only printed, so the view keeps whatever text the layout gives it.
 */
package com.lorrozo.xunke.view.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AgreeActivity extends BaseActivity {

    Toolbar activityAgreeToolbar;
    TextView agreeProtocol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);

        activityAgreeToolbar = (Toolbar) findViewById(R.id.activity_agree_toolbar);
        agreeProtocol = (TextView) findViewById(R.id.agree_protocol);
        // The toolbar is stored in the base class field mainToolBar.
        mainToolBar = activityAgreeToolbar;


        init();
    }

    public void init(){

        try {
            InputStream is = getAssets().open("xieyi.txt");
            String protocol = readTextFromSDcard(is);
            agreeProtocol.setText(protocol);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private String readTextFromSDcard(InputStream is)
            throws Exception {


        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);


        StringBuffer buffer = new StringBuffer("");
        String str;
        try {
            // readLine strips line endings, so each line gets "\n" appended to keep the breaks. A
            // non-empty file therefore always ends with a newline, and an empty file gives "".
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and asset stream, and the
            // finally block does this even when reading throws.
            bufferedReader.close();
        }

        return buffer.toString();
    }
}
