/*
 * Keeps one app-wide loading dialog in static fields. Each Show call closes any dialog still
 * showing, builds a fresh one from the loading layout, starts the frame animation taken from the
 * image's background, and then shows it. Close stops that animation, cancels the dialog and clears
 * the fields, so isShow reports false until the next Show.
 */
package kt.Base.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import kt.SmartCityPlat.R;

public class LoadingDialog extends Dialog {

    /**
     * These fields are shared by every caller, so only one loading dialog exists at a time.
     */
    private static AnimationDrawable animationDrawable;    //帧动画
    private static ImageView imageView;
    private static LoadingDialog loadingDialog;

    Context context;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super (context,themeResId);
    }

    /**
     * The background of loadingImageView must be an AnimationDrawable, otherwise the cast below
     * throws ClassCastException.
     */
    private static void onInitDialog(Context context){
        if(loadingDialog != null && loadingDialog.isShowing())
        {
            Close();
        }
        loadingDialog = new LoadingDialog(context,R.style.LoadingDialog);
        loadingDialog.setContentView(R.layout.plug_loadingdialog);
        loadingDialog.getWindow().getAttributes().gravity= Gravity.CENTER;
        imageView =loadingDialog.findViewById(R.id.loadingImageView);
        animationDrawable=(AnimationDrawable)  imageView.getBackground();
    }

    public static Boolean isShow(){
        if(loadingDialog!= null){
            return loadingDialog.isShowing();
        }
        return  false;
    }

    public static void Show(Context context){
        onInitDialog(context);
        animationDrawable.start();
        loadingDialog.show();
    }

    public static void Show(Context context, Boolean cancelable){
        onInitDialog(context);
        animationDrawable.start();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * When no dialog exists, only the fields are reset, so calling this twice just leaves both
     * fields null.
     */
    public static void Close(){
        if(loadingDialog != null){
            animationDrawable.stop();
            loadingDialog.cancel();
        }
        loadingDialog =null;
        animationDrawable =null;
    }
}
