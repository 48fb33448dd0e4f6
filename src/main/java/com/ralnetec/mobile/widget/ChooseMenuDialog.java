/*
 * Shows a single-choice menu list in a centered dialog. builder() must run first because it
 * creates the dialog and the RecyclerView that setDatas() and show() use. setDatas() creates the
 * adapter on the first call and swaps its data on later calls. Tapping a row marks only that item
 * as chosen, refreshes the list, passes the whole list and the position to the listener, then
 * dismisses the dialog.
 */
package com.ralnetec.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennobex.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnetec.mobile.dataclass.MenuDTO;
import com.ralnetec.mobile.ui.feedback.adapter.MenuAdapter;

import java.util.List;

/**
 * @Description: 菜单单选对话框
 */
public class ChooseMenuDialog implements OnItemClickListener {

    private Context context;
    private Dialog dialog;
    private RecyclerView rv;
    public MenuAdapter menuAdapter;

    private ConfirmOnListener confirmOnListener;

    public ChooseMenuDialog(Context context) {
        this.context = context;
    }

    /**
     * 设置控件
     */
    public ChooseMenuDialog builder() {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.tj_choose_item_dialog, null);

        rv = (RecyclerView) dialogView.findViewById(R.id.rv);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setContentView(dialogView);
        // 宽度为屏幕宽度80%，高度自适应
        dialogWindow.setLayout((int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);


        // 设置布局方式
        rv.setLayoutManager(new LinearLayoutManager(context));

        return this;
    }

    /**
     * 基本条件设置
     */
    public ChooseMenuDialog setDatas(List<MenuDTO> datas) {

        // Calling this before builder() fails because rv is still null.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter();
            menuAdapter.setList(datas);
            menuAdapter.setOnItemClickListener(this);
            rv.setAdapter(menuAdapter);
        } else {
            menuAdapter.replaceData(datas);
        }
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // These are the same MenuDTO objects the caller supplied, so their choose flags change in
        // place. The last pick stays marked if the dialog is shown again.
        List<MenuDTO> menuDTOS = adapter.getData();
        for (int i = 0; i < menuDTOS.size(); i++) {
            if(i == position){
                menuDTOS.get(i).setChoose(true);
            }else {
                menuDTOS.get(i).setChoose(false);
            }
        }
        // menuAdapter is the only adapter given this listener, so it matches the adapter argument.
        menuAdapter.notifyDataSetChanged();
        if (confirmOnListener != null) {
            confirmOnListener.onClick(menuDTOS, position);
        }
        // The listener runs before dismissal.
        hide();
    }


    public ChooseMenuDialog setConfirmOnListener(ConfirmOnListener confirmOnListener) {
        this.confirmOnListener = confirmOnListener;
        return this;
    }



    /**
     * 监听器
     */
    public interface ConfirmOnListener {
        void onClick(List<MenuDTO> data, int position);
    }

    public void show() {
        // Throws if builder() was never called.
        dialog.show();
    }

    public void hide(){
        dialog.dismiss();
    }

}
