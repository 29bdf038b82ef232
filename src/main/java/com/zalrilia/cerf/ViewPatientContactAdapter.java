/*
 * Shows contact SaveReports in the same card layout with lay hidden, and colours each card by
 * whether it has been screened and by its report status. listItems keeps the full list and
 * listItemsFiltered the list on screen; getFilter's results replace listItemsFiltered, and
 * binding, counting and taps all read it. A short tap on an unscreened row calls onTrackSelected,
 * and a long press on one calls onBarcodeSelected. ReadOnly roles get a toast instead, and, as
 * with colours and drawables, the role check goes through MainActivity.main, which must be set
 * first.
 */
package com.zalrilia.cerf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.cerf.Models.SaveReports;

import java.util.ArrayList;
import java.util.List;

public class ViewPatientContactAdapter extends RecyclerView.Adapter<ViewPatientContactAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * listItems is the unchanged source for filtering; listItemsFiltered starts as the same list
     * and is swapped by publishResults.
     */
    private List<SaveReports> listItems,listItemsFiltered;
    /**
     * Called from both card handlers; it must be set before a permitted tap.
     */
    private ViewComplainsAdapterListener listener;
    private static final int FADE_DURATION = 3000;
    private int lastPosition = -1;

    /**
     * Has no separate buttons; the whole card takes the short tap and the long press.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ClinicName, address, Phone, status,lvl,Contacts,Type;
        public CardView card;
        public LinearLayout lol,lay;
        public MyViewHolder(View view) {
            super(view);
            ClinicName = view.findViewById(R.id.ClinicName);
            address = view.findViewById(R.id.address);
            Contacts = view.findViewById(R.id.Contacts);
            Type = view.findViewById(R.id.Type);
            Phone = view.findViewById(R.id.Phone);
            card = view.findViewById(R.id.card);
            status = view.findViewById(R.id.status);
            lvl = view.findViewById(R.id.lvl);
            lol = view.findViewById(R.id.lol);
            lay = view.findViewById(R.id.lay);
            // A tap opens tracking only for unscreened rows; screened rows show "Already
            // Submitted".
            // getAdapterPosition() is -1 during a pending layout, and indexing with it would throw,
            // so such a tap or press is dropped.
            card.setOnClickListener(v->{
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!new SharedPref(MainActivity.main).GetRole().contains("ReadOnly")) {
                    if (listItemsFiltered.get(getAdapterPosition()).getIsScreened() == null) {
                        listener.onTrackSelected(listItemsFiltered.get(getAdapterPosition()),getAdapterPosition());
                    }
                    else {

                        Toast.makeText(MainActivity.main, "Already Submitted", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(MainActivity.main, "You Have Read Only Access!", Toast.LENGTH_SHORT).show();
                }
            });
            // Returns true on every path, so the long press is consumed and no short click
            // follows. A screened row is ignored here without a toast, unlike the short tap.
            card.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
                    if (!new SharedPref(MainActivity.main).GetRole().contains("ReadOnly")) {
                        if (listItemsFiltered.get(getAdapterPosition()).getIsScreened()==null)
                        {
                            listener.onBarcodeSelected(listItemsFiltered.get(getAdapterPosition()),getAdapterPosition());

                        }

                    }
                    else {
                        Toast.makeText(MainActivity.main, "You Have Read Only Access!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });
        }
    }


    /**
     * Both list fields start as the caller's list, so an empty query in the filter brings back
     * this same object.
     */
    public ViewPatientContactAdapter(Context context, List<SaveReports> contactList,ViewComplainsAdapterListener listener) {
        this.context = context;
        this.listItems = contactList;
        this.listener = listener;
        this.listItemsFiltered = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as ViewPatientAdapter; lay is hidden per row in onBindViewHolder.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complain_display_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SaveReports member = listItemsFiltered.get(position);
        // Hidden on every bind, so a recycled holder never shows it.
        holder.lay.setVisibility(View.GONE);
        holder.ClinicName.setText(member.getName());
        holder.address.setText(member.getAddress());
        holder.Phone.setText(member.getContact());
        if (member.getContactCount() != null) {
            if (member.getContactCount().equals("0")) {
                holder.Contacts.setText("No");
            } else {

                holder.Contacts.setText("Yes");
            }
        } else {
            // A null count shows "N/A"; ViewPatientAdapter leaves it blank instead.
            holder.Contacts.setText("N/A");
        }
        if (member.getRelationId() != null) {
            holder.Type.setText("Contact");
        } else {
            holder.Type.setText("Direct");
        }
        // Any non-null screened value counts as screened and turns the card green, matching the
        // tap handlers that block such rows.
        if (member.getIsScreened()!=null)
        {
            holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bggreen));
        }else {
            holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bg));
        }
        // A null status is blank and an unknown value black, so nothing of a recycled holder's
        // last row stays.
        if (member.getReportStatus()!=null) {

            holder.status.setText(member.getReportStatus());
            // Lower-case comparison, so "Positive" and "POSITIVE" both show in red.
            if (member.getReportStatus().toLowerCase().equals("positive")) {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.red_900));
            } else if (member.getReportStatus().toLowerCase().equals("negative")) {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.green_900));
            } else if (member.getReportStatus().toLowerCase().equals("awaited")) {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.orange_700));
            } else {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.black));
            }
        } else {
            holder.status.setText(null);
        }
        // Tier level and id joined by a slash, as in ViewPatientAdapter, e.g. "2/15".
        holder.lvl.setText(member.getTierLvl()+"/"+member.getId());

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the size changes after each filter run.
        return listItemsFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // Builds a new Filter on every call, so each caller gets its own filter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a worker thread, so it leaves listItemsFiltered to
                // publishResults, which assigns it on the main thread.
                String charString = charSequence.toString();
                List<SaveReports> found;
                // An empty query restores the full list, without copying it.
                if (charString.isEmpty()) {
                    found = listItems;
                } else {
                    // Case-insensitive substring match; for example, the query "pos" keeps a row
                    // whose status is "Positive", and rows whose name and status are both null
                    // never match.
                    List<SaveReports> filteredList = new ArrayList<>();
                    for (SaveReports row : listItems) {

                        // match on name or report status, whichever is known
                        if (row.getName()!=null&&row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getReportStatus()!=null&&row.getReportStatus().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    found = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // notifyDataSetChanged rebinds every row, because no per-row change is worked out.
                listItemsFiltered = (ArrayList<SaveReports>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * onTrackSelected comes from a short tap and onBarcodeSelected from a long press, each only on
     * an unscreened row and for a role without ReadOnly.
     */
    public interface ViewComplainsAdapterListener {
        void onTrackSelected(SaveReports element, int pos);
        void onBarcodeSelected(SaveReports element,int pos);

    }

}
