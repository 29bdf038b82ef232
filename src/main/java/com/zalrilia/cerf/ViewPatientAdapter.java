/*
 * Shows a list of SaveReports as cards built from complain_display_layout. Each card is coloured
 * by its step and admission status, and taps on Info, Contacts and Track go to a
 * ViewComplainsAdapterListener. The constructor's list is held as both listItems and
 * listItemsFiltered, and binding, counting and taps all read listItemsFiltered, so in-place
 * changes by the caller show once they call a notify method. Role checks, colours and drawables
 * all go through MainActivity.main rather than the stored context, so it must be set before any
 * row binds or is tapped.
 */
package com.zalrilia.cerf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.cerf.Models.SaveReports;

import java.util.List;

public class ViewPatientAdapter extends RecyclerView.Adapter<ViewPatientAdapter.MyViewHolder> {

    /**
     * Stored but not read here; resources come from MainActivity.main instead.
     */
    private Context context;
    /**
     * Both names refer to the list passed to the constructor, and nothing in this class replaces
     * either, so they stay the same object.
     */
    private List<SaveReports> listItems, listItemsFiltered;
    /**
     * Called from the three tap handlers; it must be non-null before a user without a ReadOnly
     * role taps a row.
     */
    private ViewComplainsAdapterListener listener;
    private static final int FADE_DURATION = 3000;
    private int lastPosition = -1;

    /**
     * Wires its click listeners once, when the holder is created. Each listener reads the adapter
     * position at tap time, so a recycled holder acts on the row it shows now and not the row it
     * was built for.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ClinicName, address, Phone, status, lvl,Contacts,Type,Identified,Facility;
        public CardView card;
        /**
         * lol is the layout whose background switches between bggreen and bgred in
         * onBindViewHolder.
         */
        public LinearLayout lol,lay;
        public ImageButton Info, Track;

        public MyViewHolder(View view) {
            super(view);
            ClinicName = view.findViewById(R.id.ClinicName);
           Identified = view.findViewById(R.id.Identified);
           Facility = view.findViewById(R.id.Facility);
            address = view.findViewById(R.id.address);
            Phone = view.findViewById(R.id.Phone);
            card = view.findViewById(R.id.card);
            status = view.findViewById(R.id.status);
            lvl = view.findViewById(R.id.lvl);
            lol = view.findViewById(R.id.lol);
            Contacts = view.findViewById(R.id.Contacts);
            Type = view.findViewById(R.id.Type);
            Info = view.findViewById(R.id.Info);
            Track = view.findViewById(R.id.Track);
            lay=view.findViewById(R.id.lay);
            // Reads the role on every tap; any role containing "ReadOnly" gets a toast instead of
            // a listener call.
            // getAdapterPosition() is NO_POSITION (-1) while a layout is pending, and get(-1) would
            // throw, so such a tap is dropped.
            Info.setOnClickListener(v-> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!new SharedPref(MainActivity.main).GetRole().contains("ReadOnly")) {
                listener.onInfoSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());
            }else {
                Toast.makeText(MainActivity.main, "You Have Read Only Access!", Toast.LENGTH_SHORT).show();
            }
            });
            // Same position and role guards as Info; a permitted tap calls onContactSelected with
            // the row and its position.
            Contacts.setOnClickListener(v->{
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!new SharedPref(MainActivity.main).GetRole().contains("ReadOnly")) {

                listener.onContactSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());
            }else {
                Toast.makeText(MainActivity.main, "You Have Read Only Access!", Toast.LENGTH_SHORT).show();
            }
            });
            // Same guards again; a permitted tap calls onTrackSelected.
            Track.setOnClickListener(v->{
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!new SharedPref(MainActivity.main).GetRole().contains("ReadOnly")) {

                listener.onTrackSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());
            }else {
                Toast.makeText(MainActivity.main, "You Have Read Only Access!", Toast.LENGTH_SHORT).show();
            }
            });

        }
    }


    /**
     * Keeps the caller's list reference without copying it; a null list would make getItemCount
     * throw.
     */
    public ViewPatientAdapter(Context context, List<SaveReports> contactList, ViewComplainsAdapterListener listener) {
        this.context = context;
        this.listItems = contactList;
        this.listener = listener;
        this.listItemsFiltered = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complain_display_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are reused, so every branch below sets each view it touches, leaving nothing
        // from an earlier row.
        final SaveReports member = listItemsFiltered.get(position);
        holder.ClinicName.setText(member.getName());
        holder.address.setText(member.getAddress());
        holder.Phone.setText(member.getContact());
        // A non-null relation id shows "Contact"; a null one shows "Direct".
        if (member.getRelationId() != null) {
            holder.Type.setText("Contact");
        } else {
            holder.Type.setText("Direct");
        }
        // A null count leaves Contacts blank, so a recycled row does not show the previous
        // patient's Yes or No.
        if (member.getContactCount() != null) {
            // Only the exact string "0" gives "No"; any other string, such as "2" or " 0", gives
            // "Yes".
            if (member.getContactCount().equals("0")) {
                holder.Contacts.setText("No");
            } else {

                holder.Contacts.setText("Yes");
            }
        } else {
            holder.Contacts.setText(null);
        }
        // The step that counts as finished depends on admission status: "4" for home isolation,
        // "3" for anything else. Finished rows go green with only Track shown and the card
        // disabled; all others go red with only Info shown.
        holder.card.setEnabled(true);
        // Example: status "Home Isolation" with step "4" turns green, but status "Admit" with step
        // "4" stays red, because outside home isolation only "3" counts.
        if (member.getStep() != null) {
            if (member.getAdmissionStatus() != null) {
                // Compared in lower case, so "Home Isolation" and "HOME ISOLATION" both match.
                if (member.getAdmissionStatus().toLowerCase().equals("home isolation")) {
                    if (member.getStep().equals("4")) {
                        holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bggreen));
                        holder.card.setEnabled(false);
                        holder.Info.setVisibility(View.GONE);
                        holder.Track.setVisibility(View.VISIBLE);
                    } else {
                        holder.Info.setVisibility(View.VISIBLE);

                        holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bgred));
                       holder.Track.setVisibility(View.GONE);
                    }
                } else {
                    if (member.getStep().equals("3")) {
                        holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bggreen));
                        holder.card.setEnabled(false);

                        holder.Info.setVisibility(View.GONE);
                       holder.Track.setVisibility(View.VISIBLE);
                    } else {
                        holder.Info.setVisibility(View.VISIBLE);

                        holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bgred));
                        holder.Track.setVisibility(View.GONE);
                    }

                }
            } else {
                // A step with no admission status is treated as unfinished: red, with Info shown.
                holder.Info.setVisibility(View.VISIBLE);

                holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bgred));
               holder.Track.setVisibility(View.GONE);
            }


        } else {
            // No step at all also gives the red, Info-only layout.
            holder.Info.setVisibility(View.VISIBLE);
           holder.Track.setVisibility(View.GONE);
            holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bgred));
        }
        // Runs after the step logic, so for "death" it overrides that result: green background,
        // Track shown, Info hidden. Unlike a finished step, it does not disable the card. The
        // other listed statuses only change the text colour.
        if (member.getAdmissionStatus() != null) {
            holder.status.setText(member.getAdmissionStatus());
            if (member.getAdmissionStatus().toLowerCase().equals("confirmed")) {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.red_900));
            } else if (member.getAdmissionStatus().toLowerCase().equals("discharged")) {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.green_900));
            } else if (member.getAdmissionStatus().toLowerCase().equals("recovered")) {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.green_900));
            } else if (member.getAdmissionStatus().toLowerCase().equals("death")) {
                holder.Track.setVisibility(View.VISIBLE);
                holder.Info.setVisibility(View.GONE);
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.black));
                holder.lol.setBackground(MainActivity.main.getResources().getDrawable(R.drawable.bggreen));
            } else if (member.getAdmissionStatus().toLowerCase().equals("admit")) {
                holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.orange_900));
            }
        } else {
            // A null admission status is shown as "Confirmed" in red.
            holder.status.setText("Confirmed");
            holder.status.setTextColor(MainActivity.main.getResources().getColor(R.color.red_900));

        }
        // Facility and Identified are left blank when the value is null.
        if (member.getHealthFacilityName() != null) {
            holder.Facility.setText(member.getHealthFacilityName());
        } else {
            holder.Facility.setText(null);
        }
        if (member.getCreatedBy() != null) {
            holder.Identified.setText(member.getCreatedBy());
        } else {
            holder.Identified.setText(null);
        }
        // Tier level and id joined by a slash; for example, tier 2 and id 15 show "2/15".
        holder.lvl.setText(member.getTierLvl() + "/" + member.getId());

    }

    @Override
    public int getItemCount() {
        // Counts the list that binding and taps index into, so positions line up.
        return listItemsFiltered.size();
    }

    /**
     * onContactSelected is called by a tap on a row's Contacts field.
     */
    public interface ViewComplainsAdapterListener {
        void onContactSelected(SaveReports element, int pos);

        /**
         * Called by a tap on the Info button when the role is not ReadOnly.
         */
        void onInfoSelected(SaveReports element, int pos);

        /**
         * Called by a tap on the Track button, under the same role rule.
         */
        void onTrackSelected(SaveReports element, int pos);
    }

}
