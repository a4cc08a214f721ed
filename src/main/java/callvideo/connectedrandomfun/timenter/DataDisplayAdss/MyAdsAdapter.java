/*
 * RecyclerView adapter over a list of AdsModel: onCreateViewHolder inflates ads_item, MyViewHolder
 * finds its icon and name views once, and onBindViewHolder fills them for a position and sets the
 * click.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callvideo.connectedrandomfun.timenter.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of the promoted apps: icon and name. Tapping a cell opens that app's store page.
 */
public class MyAdsAdapter extends RecyclerView.Adapter<MyAdsAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read on every bind and count, so changes to this list show once the adapter is notified.
     */
    private ArrayList<AdsModel> adsModels;

    public MyAdsAdapter(Context context, ArrayList<AdsModel> adsModels) {
        this.context = context;
        this.adsModels = adsModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ads_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AdsModel adsModel = adsModels.get(position);
        holder.appName.setText(adsModel.getAppName());
        // Glide loads the icon URL asynchronously and replaces the earlier load when the cell is
        // reused.
        Glide.with(context).load(adsModel.getAppIcon()).into(holder.appIcon);
        // A new listener is set on every bind, so a recycled cell opens the app now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page's id parameter is the package name, e.g. id=a.b.c for package
                // "a.b.c".
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adsModel.getAppPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return adsModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appName;

        public MyViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
        }
    }
}
