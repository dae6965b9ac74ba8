/*
 * Shows the stored share history as a vertical list. onCreate sets up the toolbar, a linear layout
 * manager and an inset divider on the RecyclerView, then calls getHistory. getHistory reads the
 * "vipShareList" entry from UserSharedManager and attaches the inner adapter only when that list
 * has at least one entry. Each list element is a Map whose "UserID" and "state" values fill the
 * two text views of one row.
 */
package com.lorrozo.xunke.view.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class MeShareHistory extends BaseActivity {

    RecyclerView historyList;
    MeShareHistoryAdapter shareHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_history);
        mainToolBar = (Toolbar) findViewById(R.id.activity_shared_historyBar);
        historyList=(RecyclerView)findViewById(R.id.activity_shared_historyList);
        // The divider is size_1_dip thick, drawn in color_list_line and inset by size_4_dip at
        // both ends.
        HorizontalDividerItemDecoration horizontalline=new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_list_line).
                size(getResources().getDimensionPixelSize(R.dimen.size_1_dip)).
                margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip),getResources().getDimensionPixelSize(R.dimen.size_4_dip)).build();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        historyList.setLayoutManager(linearLayoutManager);
        historyList.addItemDecoration(horizontalline);
        // Runs last, so the layout manager and divider are already in place when an adapter is
        // attached.
        getHistory();
    }
    private void getHistory(){

        // No scheduler is set, so the read and the subscriber both run synchronously on the
        // calling main thread. The adapter is therefore set before onCreate returns.
        Observable.create(new Observable.OnSubscribe<List<Map>>() {
            @Override
            public void call(Subscriber<? super List<Map>> subscriber) {
                List<Map> jsonArray = UserSharedManager.getUserSharedManager().get("vipShareList",List.class);
                // Emits the stored list once, as read. It may be null if nothing was saved under
                // the key.
                subscriber.onNext(jsonArray);
            }
        }).subscribe(maps ->{
            // A null or empty list leaves the RecyclerView without an adapter, so the screen shows
            // no rows.
            if (maps!=null&&!maps.isEmpty()){
                shareHistoryAdapter=new MeShareHistoryAdapter(maps);
                historyList.setAdapter(shareHistoryAdapter);
            }
        } );

    }

    /**
     * Holds the list it is given and serves one row per Map. The row count and the bound values
     * come straight from that list.
     */
    class MeShareHistoryAdapter extends RecyclerView.Adapter{
        List<Map> shareHistorys=new ArrayList<>();

        public MeShareHistoryAdapter(List<Map> shareHistorys) {
            this.shareHistorys = shareHistorys;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mainView= LayoutInflater.from(MeShareHistory.this).inflate(R.layout.activity_shared_history_item,parent,false);
            HistoryItemHolder itemHolder=new HistoryItemHolder(mainView);
            return itemHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Map itemmap=shareHistorys.get(position);
            HistoryItemHolder itemHolde=(HistoryItemHolder)holder;
            // Both values are cast to String, so each entry must store "UserID" and "state" as
            // strings or be missing.
            itemHolde.nameText.setText((String)itemmap.get("UserID"));
            itemHolde.stateText.setText((String)itemmap.get("state"));

        }

        @Override
        public int getItemCount() {
            return shareHistorys.size();
        }

        /**
         * Looks up the name and state text views once when the row is created, so binding does not
         * search the view tree again.
         */
        class HistoryItemHolder  extends RecyclerView.ViewHolder{
            TextView nameText;
            TextView stateText;
            public HistoryItemHolder(View itemView) {
                super(itemView);
                nameText=(TextView)itemView.findViewById(R.id.activity_shared_history_itemNameT);
                stateText=(TextView)itemView.findViewById(R.id.activity_shared_history_stateT);
            }
        }
    }
}
