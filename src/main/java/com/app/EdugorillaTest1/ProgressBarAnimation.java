/*
 * Animation that drives a ProgressBar and its label from from to to, with three display modes
 * chosen by extra and type. When extra is "int" or type is "/", every frame sets the bar and a
 * from/to label to the same fixed values. Otherwise the bar runs on a 0–100 scale along the
 * interpolated value, and the label shows that value with type as a suffix.
 */
package com.app.EdugorillaTest1;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

public class ProgressBarAnimation extends Animation {
    public String type;
    public String extra;
    public Context context;
    public float from;
    public float to;
    public ProgressBar progressBar;
    public TextView txtProgress;

    
    public ProgressBarAnimation( Context context, ProgressBar progressBar,TextView txtProgress, String extra, String type,float from, float to ) {
        super();

        this.context=context;
        this.progressBar = progressBar;
        this.txtProgress = txtProgress;
        this.extra = extra;
        this.type= type;
        this.from = from;
        this.to = to;
    }
    
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // current value between from and to
        float value = (to - from) * interpolatedTime + from;
        // This mode ignores the interpolated value: with from 3, to 10 and type "/", the label
        // shows "3/10" on every frame.
        if(extra.equalsIgnoreCase("int"))
        {
            progressBar.setMax((int)to);
            progressBar.setProgress((int)from);
            txtProgress.setText((int)from+type+(int)to);
        }
        else if(type.equalsIgnoreCase("/"))
        {
            progressBar.setMax((int)to);
            progressBar.setProgress((int)from);
            // Whole numbers drop their decimal part, so from 7.5 and to 10 show "7.5/10".
            if(from%1==0 && to%1==0)
            {
                txtProgress.setText((int)from+type+(int)to);
            }
            else if(from%1==0 && to%1!=0){
                txtProgress.setText((int)from+type+to);
            }
            else if(from%1!=0 && to%1==0){
                txtProgress.setText(from+type+(int)to);
            }
            else
                txtProgress.setText(from+type+to);
        }
        else
        {
            progressBar.setMax(100);
            progressBar.setProgress((int)value);
            DecimalFormat format = new DecimalFormat( "0.00" );
            // NaN fails this test because NaN % 1 is NaN. It falls through to the next branch,
            // which shows the not-attempted text.
            if(value % 1==0) {
                txtProgress.setText((int)value + type);
            }
            else if(( String.valueOf(value)).equalsIgnoreCase("NaN")) {
                txtProgress.setText(context.getResources().getString(R.string.report_not)+"\n"+ context.getResources().getString(R.string.report_attempted));
            }
            else {
                // Fractions show two decimals, so 33.333 with type "%" shows "33.33%".
                txtProgress.setText(format.format(value) + type);
            }
        }
    }
}
