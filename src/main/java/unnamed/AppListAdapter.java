/*
 * Backs a RecyclerView with a list of AppInfo, inflating item_app for each row and binding its
 * icon and label on demand. The list changes only through addItem and clearItems. Neither notifies
 * the view, so a caller must follow them with notifyItemAdded or refresh for the rows to change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotia.space.cleanmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of apps, each with its icon and name.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {

    private final Context context;
    private final List<AppInfo> items = new ArrayList<>();

    public AppListAdapter(Context context) {
        this.context = context;
    }

    public void addItem(AppInfo appInfo) {
        // Appends without notifying; pair it with notifyItemAdded(getDataCount() - 1) or with
        // refresh.
        items.add(appInfo);
    }

    /**
     * Tells the RecyclerView that one row was inserted at position.
     */
    public void notifyItemAdded(int position) {
        notifyItemInserted(position);
    }

    public int getDataCount() {
        return items.size();
    }

    public void clearItems() {
        // Clears without notifying; the RecyclerView keeps the old rows until refresh is called.
        items.clear();
    }

    /**
     * Redraws all rows.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppInfo appInfo = items.get(position);
        // Icon and label go through PackageManager on every bind, since AppInfo keeps neither.
        holder.icon.setImageDrawable(appInfo.getIcon());
        holder.name.setText(appInfo.getName());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // Looked up once per holder, so a bind doesn't search the row's views again.
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
