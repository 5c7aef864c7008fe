package com.alrerix.persianenglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.R;

import java.util.ArrayList;

/**
 * Lists translation history. Each row shows the input and its translation and has six action
 * buttons; a tap reports the row position, the action name and the adapter's code to the
 * listener set with setClickListener.
 */
public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.ViewHolder> {

    private final ArrayList<HistoryModel> list;
    private final Context context;
    private final int code;
    private SelectLangInterface listener;

    public MainlstAdapter(ArrayList<HistoryModel> list, Context context, int code) {
        this.list = list;
        this.context = context;
        this.code = code;
    }

    public void setClickListener(SelectLangInterface listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = list.get(position);
        holder.input.setText(item.getInputText());
        holder.output.setText(item.getTranslatedResult());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the two texts and wires each action button to its action name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView input;
        final TextView output;

        ViewHolder(View itemView) {
            super(itemView);
            input = itemView.findViewById(R.id.history_input);
            output = itemView.findViewById(R.id.history_output);
            bind(R.id.share, "share");
            bind(R.id.copy, "copy");
            bind(R.id.speaker, "speaker");
            bind(R.id.whatsapp, "whatsapp");
            bind(R.id.message, "message");
            bind(R.id.massanger, "massanger");
        }

        private void bind(int viewId, String action) {
            itemView.findViewById(viewId).setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                // A row being removed or not yet laid out has no position; its taps are dropped.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onclick(view, position, action, code);
                }
            });
        }
    }
}
