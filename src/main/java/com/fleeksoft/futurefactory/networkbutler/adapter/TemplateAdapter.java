/*
 * Lists templates in a RecyclerView, either one row per template or, when grouping is on, merged
 * into groups by the text before the first "§" in their titles. Groups are sorted before single
 * templates. A header row sits at position 0 and holds a nested list of recently chosen templates;
 * it appears only while grouping is on, no filter is active and there is recent history. filter()
 * swaps the grouped view for a flat list of matching models. Each template click adds its id to a
 * static most-recent list that is shared by every adapter instance, then calls the registered
 * listener.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.MyViewHolder> {

    /**
     * Set to true by any template click and by a group click that reaches its listener; no code in
     * this class sets it back to false.
     */
    private boolean selectionCompleted = false;

    /**
     * View type codes returned by getItemViewType; LAST_USED is the header row that holds the
     * nested history list.
     */
    private static final int LAST_USED = 0;
    private static final int TEMPLATE = 1;
    private static final int GROUP = 2;

    /**
     * Upper bound on how many ids saveSelectTemplate keeps in the history.
     */
    private static final int maxLastUsed = 3;

    /**
     * Static, so the history outlives any single adapter within the process; the newest id is at
     * index 0.
     */
    private static List<Long> lastUsedTemplateIds = new ArrayList<>();

    /**
     * Keeps only ids whose lookup returns a model with the same id and a non-null title. It builds
     * a new list instead of removing entries while iterating. The constructor calls it before any
     * row is bound, so the nested list only binds ids that resolved here.
     */
    public static void removeInvalidLastSavedIds() {
        List<Long> selected = new ArrayList<>();
        for (Long id : lastUsedTemplateIds) {
            TemplateModel templateModel = App.getDBManager().template.getById(id);
            if (templateModel.getId() == id && templateModel.getTitle() != null) {
                selected.add(id);
            }
        }
        lastUsedTemplateIds = selected;
    }

    /**
     * Puts the id first, then lets LinkedHashSet drop later duplicates, so an id chosen again
     * moves to the front. It then cuts the list to maxLastUsed. Example: [5,7,9] and select 7
     * gives [7,5,7,9], then [7,5,9]; select 2 next gives [2,7,5,9], cut to [2,7,5].
     */
    private void saveSelectTemplate(TemplateModel templateModel) {
        selectionCompleted = true;
        lastUsedTemplateIds.add(0, templateModel.getId());
        LinkedHashSet<Long> hashSet = new LinkedHashSet<>(lastUsedTemplateIds);
        lastUsedTemplateIds.clear();
        lastUsedTemplateIds.addAll(hashSet);
        lastUsedTemplateIds = lastUsedTemplateIds.subList(0, Math.min(maxLastUsed, lastUsedTemplateIds.size()));
    }

    /**
     * Adapter for the nested history list inside the LAST_USED header; each row shows the history
     * icon and looks its model up by id at bind time.
     */
    private class LastUsedTemplateAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = View.inflate(parent.getContext(), R.layout.layout_template_item, null);
            ImageView imgHistory = row.findViewById(R.id.history_image);
            imgHistory.setVisibility(View.VISIBLE);
            return new MyViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            @SuppressWarnings("ConstantConditions")
            final TemplateModel model = App.getDBManager().template.getById(lastUsedTemplateIds.get(position));
            holder.textTemplateTitle.setText(model.getDisplayTitle());

            // A history row click is recorded again, which moves that id back to the front of the
            // list.
            holder.itemView.setOnClickListener(v -> {
                saveSelectTemplate(model);
                if (selectionInterface != null) {
                    selectionInterface.onSelected(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return lastUsedTemplateIds.size();
        }

    }

    /**
     * Holds the templates that share one group title; the first model added is the base that later
     * candidates are compared with.
     */
    public class TemplateGroup {
        private ArrayList<TemplateModel> templateModels;
        private TemplateModel baseModel;
        private String groupTitle;

        public TemplateGroup(TemplateModel model) {
            templateModels = new ArrayList<>();
            this.templateModels.add(model);
            this.baseModel = model;
            groupTitle = getGroupTitleOf(model);
        }

        /**
         * Returns false when grouping is off. A model joins only when both its title and the base
         * title contain "§" and their group titles match, so a title without "§" always forms its
         * own group.
         */
        public boolean isOfGroup(TemplateModel model) {
            if (!groupTemplates) {
                return false;
            }
            boolean isOfGroup = false;

            // 13§Kokonuts§Muesli§Kokonuts & Muesli
            // 17§Traditional§Plain and Simple§Traditional & Plain and Simple

            if (baseModel.getTitle().contains("§") && model.getTitle().contains("§")) {
                return getGroupTitleOf(model).equals(groupTitle);
            }
            return isOfGroup;
        }

        public TemplateModel first() {
            return templateModels.get(0);
        }

        public boolean isGroup() {
            return templateModels.size() > 1;
        }

        /**
         * Titles without "§" use the display title. Otherwise a leading run of digits followed by
         * a space is stripped and the text before the first "§" is returned. Example: "4
         * Tea§Green" becomes "Tea§Green", then "Tea".
         */
        public String getGroupTitleOf(TemplateModel model) {
            String title = model.getTitle();

            if (!model.getTitle().contains("§")) {
                return model.getDisplayTitle();
            }

            title = title.replaceAll("^\\d+ ", "");
            String[] split = title.split("§");
            return split[0];
        }

        /**
         * Provides both the row text and the sort key. An empty group title shows a placeholder
         * string, a multi-model group shows its group title, and a single model shows its display
         * title.
         */
        @Override
        public String toString() {
            if (TextUtils.isEmpty(groupTitle)) {
                return App.getInstance().getString(R.string.no_template_title);
            } else if (isGroup()) {
                return groupTitle.replace("§", "-");
            } else {
                return first().getDisplayTitle();
            }
        }

        public void add(TemplateModel model) {
            this.templateModels.add(model);
        }

        public TemplateModel get(int i) {
            return this.templateModels.get(i);
        }

        public int size() {
            return this.templateModels.size();
        }

        public ArrayList<TemplateModel> getTemplateModels() {
            return templateModels;
        }
    }

    /**
     * The unfiltered source list; filter() always searches it, so earlier filters never narrow
     * later ones.
     */
    private List<TemplateModel> modelsAll;
    /**
     * Null means unfiltered (grouped) mode; non-null means a filter is active and every row shows
     * a plain template.
     */
    private List<TemplateModel> filteredModels = null;
    private List<TemplateGroup> groupedModels;
    private TemplateAdapter.SelectionInterface selectionInterface;
    private GroupSelectionInterface groupSelectionInterface;
    private boolean groupTemplates;

    /**
     * Builds groupedModels once, so later changes to the models list are not reflected here. Stale
     * history ids are pruned first.
     */
    public TemplateAdapter(List<TemplateModel> models, boolean groupTemplates) {
        this.modelsAll = models;
        this.groupTemplates = groupTemplates;
        this.filteredModels = null;
        this.groupedModels = new ArrayList<>();

        removeInvalidLastSavedIds();

        for (TemplateModel model : modelsAll) {
            if (!groupTemplates) {
                groupedModels.add(new TemplateGroup(model));
            } else {
                boolean insert = false;
                // Linear scan in which the first matching group wins; a model that matches no
                // group starts a new one.
                for (TemplateGroup group : groupedModels) {
                    if (group.isOfGroup(model)) {
                        group.add(model);
                        insert = true;
                        break;
                    }
                }

                if (!insert) {
                    groupedModels.add(new TemplateGroup(model));
                }
            }
        }

        // groups come before single templates, then sorted by title ignoring case
        Collections.sort(groupedModels, (templateGroup1, templateGroup2) -> {
            // Two groups, or two single templates, fall through to the case-insensitive comparison
            // of their toString() text.
            if (templateGroup1.size() == 1 && templateGroup2.size() != 1) {
                return 1;
            } else if (templateGroup1.size() != 1 && templateGroup2.size() == 1) {
                return -1;
            }
            return templateGroup1.toString().compareToIgnoreCase(templateGroup2.toString());
        });
    }

    public interface SelectionInterface {
        void onSelected(TemplateModel model);
    }

    public interface GroupSelectionInterface {
        void onSelected(TemplateGroup group);
    }

    public void setOnTemplateInterface(TemplateAdapter.SelectionInterface selectionInterface) {
        this.selectionInterface = selectionInterface;
    }

    public void setOnGroupSelected(GroupSelectionInterface selectionInterface) {
        this.groupSelectionInterface = selectionInterface;
    }

    /**
     * Whether the extra header row exists; while it does, every other row's position is shifted by
     * one.
     */
    private boolean showLastUsed() {
        return !lastUsedTemplateIds.isEmpty() && this.filteredModels == null && groupTemplates;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All three view types share one item layout, except that GROUP rows show an arrow. The
        // header inflates a separate layout whose nested RecyclerView gets its own adapter here,
        // once per holder.
        if (viewType == TEMPLATE) {
            View row = View.inflate(parent.getContext(), R.layout.layout_template_item, null);
            return new MyViewHolder(row);
        } else if (viewType == GROUP) {
            View row = View.inflate(parent.getContext(), R.layout.layout_template_item, null);
            ImageView leftArrowImageView = row.findViewById(R.id.arrow_right);
            leftArrowImageView.setVisibility(View.VISIBLE);
            return new MyViewHolder(row);
        } else {
            View row = View.inflate(parent.getContext(), R.layout.last_used_layout, null);
            RecyclerView lastUsedRecyclerView = row.findViewById(R.id.lastUsedRecyclerView);
            lastUsedRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            lastUsedRecyclerView.setAdapter(new LastUsedTemplateAdapter());
            return new MyViewHolder(row);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Removes the header offset. With the header shown, position 0 becomes -1, which means
        // LAST_USED, and position 3 maps to groupedModels index 2.
        position = position - (showLastUsed() ? 1 : 0);

        if (position < 0) {
            return LAST_USED;
        }

        if (!groupTemplates) {
            return TEMPLATE;
        }
        if (this.filteredModels != null) {
            return TEMPLATE;
        } else if (groupedModels.get(position).isGroup()) {
            return GROUP;
        } else {
            return TEMPLATE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The header's content is wired in onCreateViewHolder, so there is nothing to bind for it.
        position = position - (showLastUsed() ? 1 : 0);

        if (position < 0) {
            return;
        }

        if (this.filteredModels != null) {
            final TemplateModel model = filteredModels.get(position);
            holder.textTemplateTitle.setText(model.getDisplayTitle());

            holder.itemView.setOnClickListener(v -> {
                saveSelectTemplate(model);

                if (selectionInterface != null) {
                    selectionInterface.onSelected(model);
                }
            });
        } else {
            final TemplateGroup group = groupedModels.get(position);
            holder.textTemplateTitle.setText(group.toString());
            holder.itemView.setOnClickListener(v -> {
                // A single-model group acts like a template, but only when a selection listener is
                // set; otherwise the click does nothing. A real group sets selectionCompleted and
                // goes to the group listener without recording any id.
                if (!group.isGroup() && selectionInterface != null) {
                    saveSelectTemplate(group.first());
                    selectionInterface.onSelected(group.first());
                } else if (group.isGroup()) {
                    if (groupSelectionInterface != null) {
                        selectionCompleted = true;
                        groupSelectionInterface.onSelected(group);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // No header offset here because showLastUsed() is false whenever a filter is active.
        if (this.filteredModels != null) {
            return this.filteredModels.size();
        }
        return this.groupedModels.size() + (showLastUsed() ? 1 : 0);
    }

    /**
     * Holder type used by both this adapter and the nested history adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textTemplateTitle;

        MyViewHolder(View row) {
            super(row);
            textTemplateTitle = row.findViewById(R.id.text_template_title);
        }
    }

    /**
     * A null or empty query returns to the grouped view. Any other query keeps each model whose
     * raw title or display title contains it, ignoring case, in the source order without grouping
     * or sorting. notifyDataSetChanged is used because the row count and row types change all at
     * once.
     */
    public void filter(String query) {
        if (TextUtils.isEmpty(query)) {
            this.filteredModels = null;
            notifyDataSetChanged();
            return;
        } else {
            List<TemplateModel> models = new ArrayList<>();

            for (TemplateModel model : modelsAll) {
                if (model.getTitle().toLowerCase().contains(query.toLowerCase()) || model.getDisplayTitle().toLowerCase().contains(query.toLowerCase())) {
                    models.add(model);
                }
            }

            this.filteredModels = new ArrayList<>(models);
            notifyDataSetChanged();
        }
    }

    public boolean isSelectionCompleted() {
        return selectionCompleted;
    }


}
