/*
 * Displays the fixed router list returned by HelperClass.getRouteraList, one row per router, with
 * make, model, user name, password and IP address in plain text. onCreate loads the list into
 * routers before attaching the adapter, which reads it by position. Nothing in this activity
 * changes the list afterwards, so the adapter never needs a change notification.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.models.Router;
import com.zennora.password.show.save.password.analyzer2021.utils.HelperClass;

import java.util.List;

public class RouterPasswordsActivity extends BaseActivity {

    RecyclerView router_recycler;
    List<Router> routers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_passwords);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));

        // adView is assigned before BannerAD, the inherited banner setup, is called.
        adView = findViewById(R.id.banner);
        BannerAD();

        router_recycler = findViewById(R.id.router_recycler);
        // Must be assigned before the adapter is set, since getItemCount reads routers.size().
        routers = HelperClass.getRouteraList();
        router_recycler.setLayoutManager(new LinearLayoutManager(this));
        router_recycler.setAdapter(new RecyclerAdapter());




    }


    /**
     * Fills each row's five text views directly from routers, with no masking or click handling.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        boolean showingPassword;

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView company_name, model_name, password, user_name, ip_address;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                company_name = itemView.findViewById(R.id.company_name);
                model_name = itemView.findViewById(R.id.model_name);
                password = itemView.findViewById(R.id.password);
                user_name = itemView.findViewById(R.id.user_name);
                ip_address = itemView.findViewById(R.id.ip_address);

            }
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.router_info_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Every bind overwrites all five views, so a reused holder shows only the current
            // row's router.
            holder.company_name.setText(routers.get(position).getRouterMake());

            holder.model_name.setText(routers.get(position).getRouterModel());
            holder.user_name.setText(routers.get(position).getUserName());
            holder.password.setText(routers.get(position).getPassword());
            holder.ip_address.setText(routers.get(position).getRouterIp());
        }

        @Override
        public int getItemCount() {
            return routers.size();
        }


    }
}
