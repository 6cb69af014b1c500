/*
 * Shows a panel of seven buttons that all lead to LoginActivity; btnAdd_Click maps the clicked
 * button's id to a string resource id and passes it on as the int extra Code.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

public class FBFrameLayout extends Fragment {
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_framelayout_fb, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves all seven buttons, and only the clicked view's id tells them apart.
     */
    @OnClick({R.id.btnDPSQ, R.id.btnRS, R.id.btnGZ, R.id.btnFW, R.id.btnJF, R.id.btnGZBX, R.id.btnNQNY})
    public void btnAdd_Click(View view) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);

        Bundle bundle = new Bundle();

        // Stays 0 only if a view outside the seven listed ids were passed in; each listed button
        // sets its own resource id.
        int Code = 0;
        switch (view.getId()) {
            case R.id.btnDPSQ:
                Code = R.string.DPSQ;
                break;
            case R.id.btnRS:
                Code = R.string.RS;
                break;
            case R.id.btnGZ:
                Code = R.string.GZ;
                break;
            case R.id.btnFW:
                Code = R.string.FW;
                break;
            case R.id.btnJF:
                Code = R.string.JF;
                break;
            case R.id.btnNQNY:
                Code = R.string.NQNY;
                break;
            case R.id.btnGZBX:
                Code = R.string.GZBX;
                break;
        }
        // The extra carries the resource id as an int, not the text it names.
        bundle.putInt("Code", Code);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
}
