/*
 * Shows the account page: it inflates its layout, lets ButterKnife bind the annotated fields and
 * click handlers, fills in the user's name and avatar when logged in, and starts a background
 * thread that calls a version-check service. That thread posts exactly one Message to
 * GetDataHandler, which shows imgNew when the service returned a non-empty JSON object. The click
 * handlers open other activities. The login and user-info screens are started through the host
 * activity's startActivityForResult with Application.LOGIN or Application.MY, so their results go
 * to the activity, not to this fragment. The exit handler clears the stored user and returns the
 * views to the logged-out layout.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.BitmapHelper;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Control.RadiuImageView;
import kt.SmartCityPlat.DataBase.UserDBHelper;
import kt.SmartCityPlat.HousingSale.MyListActivity;
import kt.SmartCityPlat.MyShop.ListActivity;
import kt.SmartCityPlat.Other.AboutActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.Shop.ShopCollectListActivity;

import org.json.JSONObject;

public class WDFrameLayout extends Fragment{

    /**
     * Root of the inflated layout, set in onCreateView. Several handlers take their intent's
     * Context from it, so they depend on onCreateView having run.
     */
    View view;

    @BindView(R.id.head)
    RadiuImageView head;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.btnExit)
    LinearLayout btnExit;

    @BindView(R.id.llMy001)
    LinearLayout llMy001;
    @BindView(R.id.llMy002)
    LinearLayout llMy002;
    @BindView(R.id.imgNew)
    ImageView imgNew;
    @BindView(R.id.imgAbout)
    ImageView imgAbout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework adds the returned view
        // itself.
        view=inflater.inflate(R.layout.main_framelayout_wd, container,false);
        // Binding must come before LoadUserInfo, which writes to the bound fields.
        ButterKnife.bind(this,view);
        LoadUserInfo();
        // The thread runs off the UI thread, touches no view, and reports only through
        // GetDataHandler.
        new GetDataThread().start();
        return view;
    }

    @OnClick(R.id.btnMyShopApply)
    public void btnMyShopApply_Click() {
        Intent in=new Intent(this.getActivity(), LoginActivity.class);
        Bundle bn=new Bundle();
        // The string resource id itself, not its text, goes into the "Code" extra.
        bn.putInt("Code",R.string.DPSQ);
        in.putExtras(bn);
        startActivity(in);
    }

    @OnClick(R.id.btnMyShop)
    public void btnShop_Click(){
        startActivity(new Intent(view.getContext(), ListActivity.class));
    }

    @OnClick(R.id.btnMyHousingSale)
    public void btnMyHousingSale_Click() {
        startActivity(new Intent(view.getContext(), MyListActivity.class));
    }

    @OnClick(R.id.btnMyShopCollect)
    public void btnMyShopCollect_Click() {
        startActivity(new Intent(view.getContext(), ShopCollectListActivity.class));
    }

    @OnClick({R.id.llMy002, R.id.head})
    public void llMy002_Click(View v) {
        // Started from the host activity, so the result for request code Application.LOGIN is
        // delivered to the activity, not to this fragment.
        this.getActivity().startActivityForResult(new Intent(this.getActivity(),LoginActivity.class), Application.LOGIN);
    }

    /**
     * One handler serves seven menu buttons and chooses the screen by switching on the clicked
     * view's id.
     */
    @OnClick({R.id.btnSJCL,R.id.btnMyJob, R.id.btnMySecondaryMarket, R.id.btnMyUser, R.id.btnAbout, R.id.btnHelp,R.id.btnNotify})
    public void Menu_Click(View v){
        switch (v.getId()){
            case R.id.btnSJCL:
                startActivity(new Intent(this.getActivity(), kt.SmartCityPlat.Event.ListActivity.class));
                break;
            case R.id.btnMyJob:
                startActivity(new Intent(this.getActivity(), kt.SmartCityPlat.Job.MyListActivity.class));
                break;
            case R.id.btnMySecondaryMarket:
                startActivity(new Intent(this.getActivity(), kt.SmartCityPlat.SecondaryMarket.MyListActivity.class));
                break;
            // Opens the same LoginActivity as the login entry, but with R.string.GRXX in "Code"
            // and request code Application.MY. The host activity can therefore tell the two
            // results apart.
            case R.id.btnMyUser:
                Intent in=new Intent(this.getActivity(), LoginActivity.class);
                Bundle bn=new Bundle();
                bn.putInt("Code",R.string.GRXX);
                in.putExtras(bn);
                this.getActivity().startActivityForResult(in, Application.MY);
                break;
            case R.id.btnAbout:
                startActivity(new Intent(this.getActivity(), AboutActivity.class));
                break;
            case R.id.btnHelp:
                // The help entry reuses the news list screen, passing column code "bzwd" and the
                // title to show as ColumnName.
                Intent intNews=new Intent(v.getContext(),kt.SmartCityPlat.News.ListActivity.class);
                Bundle bnNews=new Bundle();
                bnNews.putString("ColumnCode","bzwd");
                bnNews.putString("ColumnName","帮助文档");
                intNews.putExtras(bnNews);
                startActivity(intNews);
                break;
            case R.id.btnNotify:
                startActivity(new Intent(this.getActivity(), kt.SmartCityPlat.Notify.ListActivity.class));
                break;
        }
    }

    @OnClick(R.id.btnExit)
    public void btnExit_Click() {
        // Confirmation dialog: nothing is cleared unless the confirm button is pressed.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("系统提示")
                .setContentText("是否确认退出系统?")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Logging out calls Delete on the user database helper, closes it, and
                        // nulls the shared Application.userModel. It then reverses what
                        // LoadUserInfo set: login panel shown, user panel and exit button hidden,
                        // default avatar restored.
                        UserDBHelper userDBHelper = new UserDBHelper(getActivity());
                        userDBHelper.Delete();
                        userDBHelper.Close();
                        Application.userModel = null;
                        llMy002.setVisibility(View.VISIBLE);
                        btnExit.setVisibility(View.GONE);
                        llMy001.setVisibility(View.GONE);
                        head.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.myuhead));
                    }
                })
                .show();
    }

    /**
     * Acts only when logged in; otherwise the visibilities from the layout stay as they are. The
     * avatar arrives as a Base64 string and is decoded only when that string is non-empty. Must be
     * called after binding, since it writes to bound views.
     */
    public void LoadUserInfo(){
        if(Application.IsLogin()){
            userName.setText(Application.userModel.getUserName());
            llMy001.setVisibility(View.VISIBLE);
            btnExit.setVisibility(View.VISIBLE);
            llMy002.setVisibility(View.GONE);
            if(Application.userModel.getUserHead().length()>0)
                head.setImageBitmap(BitmapHelper.GetBase64StringToBitmap(Application.userModel.getUserHead()));
        }
    }

    /**
     * Sends the app's English name and the installed version name to the version-check service.
     * The version is read from the package "kt." + AppNameEN, so if no installed package has that
     * name the lookup throws and the run reports what = 0.
     */
    class GetDataThread extends Thread{
        @Override
        public void run() {
            // what starts at 1, but every path below overwrites it. It ends as 1 only for a
            // non-null, non-empty JSON reply, and as 0 for a null or empty reply or any exception.
            Message msg = new Message();
            msg.what = 1;
            try {
                PackageManager packageManager=getActivity().getPackageManager();
                PackageInfo packageInfo=packageManager.getPackageInfo("kt."+Application.AppNameEN,0);
                String localVersionName=packageInfo.versionName;

                HandlerServiceConnection conn = new HandlerServiceConnection(
                        HandlerServiceParam.VerifyVersionParam(),
                        new String[]{"appName", "appVersion"},
                        new String[]{Application.AppNameEN, localVersionName});
                JSONObject json = conn.ConnectionJSONObject();
                if (json != null&&json.length()>0) {
                    msg.what = 1;
                }else
                    msg.what = 0;
            } catch (Exception ex) {
                msg.what = 0;
            } finally {
                // Sending from finally means the handler gets one message per run, whether the
                // call succeeded or failed.
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * This Handler uses the Looper of the thread that constructs the fragment, so handleMessage
     * runs there and may update imgNew. what = 0 leaves imgNew as it was.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                imgNew.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
}
