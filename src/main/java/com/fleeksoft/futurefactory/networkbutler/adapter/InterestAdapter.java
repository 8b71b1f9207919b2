/*
 * Lets the user pick interest keywords, either by browsing a tree or from a flat search result.
 * The first constructor sorts every keyword into KeywordGroup nodes by splitting it on '-', one
 * tree level per segment, and shows the root's children. Tapping a group row reports that group
 * through GroupSelectedInterface; setCurrentGroup or the second constructor shows a given group's
 * children. filter switches to a flat list of matches, and empty text switches back to the current
 * group. Checkbox changes are written onto the KeywordModel objects, which the tree and the flat
 * list share, so the selection queries see them in either mode.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.MyViewHolder> {

    /**
     * View type for checkbox rows, and also the KeywordGroup type of a node with no children.
     */
    private static final int SINGLE = 1;
    /**
     * View type for rows that open a group, and the type of a node that has children.
     */
    private static final int GROUP = 2;

    private List<KeywordModel> keywordModelsAll; //full list of keywords
    private List<KeywordModel> filteredModels = null; //will be used to show filtered keywords, filter is active only if it is not null
    private KeywordGroup currentGroup; //group whose children are currently shown
    private GroupSelectedInterface groupSelectedInterface;
    private boolean selectionCompleted = false;

    public InterestAdapter(List<KeywordModel> keywordModelsAll) {
        this.keywordModelsAll = keywordModelsAll;
        KeywordGroup keywordGroupRoot = new KeywordGroup(); //root group, all keywords are sorted into nested groups below it
        // Each keyword enters at the root, which accepts everything and passes it down to the
        // deepest group whose segments match.
        for (KeywordModel model : this.keywordModelsAll) {
            keywordGroupRoot.addIfOfSameGroup(model);
        }
        setCurrentGroup(keywordGroupRoot);
    }

    /**
     * Builds no tree: it shows the children of the given group, and keywordModelsAll is used only
     * for filtering and the selection queries.
     */
    public InterestAdapter(List<KeywordModel> keywordModelsAll, KeywordGroup selectedKeywordGroup) {
        this.keywordModelsAll = keywordModelsAll;
        setCurrentGroup(selectedKeywordGroup);
    }

    public void setOnGroupSelected(GroupSelectedInterface groupSelectedInterface) {
        this.groupSelectedInterface = groupSelectedInterface;
    }

    public void setSelectionCompleted(boolean selectionCompleted) {
        this.selectionCompleted = selectionCompleted;
    }

    public boolean isSelectionCompleted() {
        return selectionCompleted;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType check runs once per holder. Hiding the checkbox and showing the arrow only
        // on GROUP rows holds because RecyclerView recycles holders only within the same view
        // type.
        View v = View.inflate(parent.getContext(), R.layout.layout_interest, null);
        if (viewType == GROUP) {
            ((CheckBox) v.findViewById(R.id.interestCheckBox)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.arrow_right)).setVisibility(View.VISIBLE);

        }
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (!isInGroupingMode()) {
            final KeywordModel keywordModel = filteredModels.get(position);
            holder.textInterest.setText(keywordModel.getKeyword());
            // The old listener is removed before setChecked, so that reusing a recycled holder
            // does not write this keyword's state into the keyword it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(keywordModel.isSelected());
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> keywordModel.setSelected(isChecked));
        } else {
            final KeywordGroup keywordGroup = currentGroup.children.get(position);
            // A leaf shows its full keyword, and a group shows its path joined with '-'.
            holder.textInterest.setText(keywordGroup.getFullGroupTitle());
            if (getItemViewType(position) == SINGLE) {
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(keywordGroup.self.isSelected());
                holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> keywordGroup.self.setSelected(isChecked));
            } else {
                // GROUP rows have no visible checkbox; tapping the row reports the group, and the
                // tap is ignored if no callback is set.
                holder.itemView.setOnClickListener(v -> {
                    if (groupSelectedInterface != null) {
                        groupSelectedInterface.onGroupSelected(keywordGroup);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In filter mode every row is a checkbox row, whatever its place in the tree.
        if (!isInGroupingMode()) {
            return SINGLE;
        } else {
            final KeywordGroup keywordGroup = currentGroup.children.get(position);
            return keywordGroup.getType();
        }
    }

    /**
     * Scans the full keyword list, not the shown rows, so the result is the same in both modes;
     * the order follows keywordModelsAll.
     */
    public List<KeywordModel> getSelectedInterest() {

        List<KeywordModel> selectedKeywords = new ArrayList<>();
        for (int i = 0; i < keywordModelsAll.size(); i++) {
            if (keywordModelsAll.get(i).isSelected()) {
                selectedKeywords.add(keywordModelsAll.get(i));
            }
        }
        return selectedKeywords;
    }

    public List<KeywordModel> getUnSelectedInterest() {
        List<KeywordModel> unSelectedKeywords = new ArrayList<>();
        for (int i = 0; i < keywordModelsAll.size(); i++) {
            if (!keywordModelsAll.get(i).isSelected()) {
                unSelectedKeywords.add(keywordModelsAll.get(i));
            }
        }
        return unSelectedKeywords;
    }

    @Override
    public int getItemCount() {
        if (!isInGroupingMode()) {
            return filteredModels.size();
        } else {
            return currentGroup.children.size();
        }
    }

    public void filter(String text) {
        // Empty or null text returns to grouping mode at whichever group was current.
        if (TextUtils.isEmpty(text)) {
            filteredModels = null;
        } else {

            List<KeywordModel> filteredNames = new ArrayList<>();
            for (KeywordModel model : keywordModelsAll) {
                // Searches every keyword, not only the current group's, as a case-insensitive
                // substring.
                if (model.getKeyword().toLowerCase().contains(text.toLowerCase())) {
                    filteredNames.add(model);
                }
            }
            filteredModels = new ArrayList<>(filteredNames);
        }
        notifyDataSetChanged();
    }

    public boolean isInGroupingMode() {
        return filteredModels == null;
    }

    public List<KeywordModel> getKeywordModelsAll() {
        return keywordModelsAll;
    }

    public KeywordGroup getCurrentGroup() {
        return currentGroup;
    }

    /**
     * Sorts the group's children in place, so the order stays in the tree. Returns the header
     * text: the group's full title, or the select_interests string for the root, whose title is
     * empty.
     */
    public String setCurrentGroup(KeywordGroup keywordGroup) {
        currentGroup = keywordGroup;

        // Titles starting with '-' come first, leaves before groups among them, ordered by full
        // title ignoring case. Among the rest, groups come before leaves, ordered by their own
        // segment. Example: Music (leaf), Sports (group) and -Other (leaf) sort to -Other, Sports,
        // Music.
        Collections.sort(currentGroup.children, (observable1, observable2) -> {
            boolean obs1CheckStartWith = observable1.getFullGroupTitle().startsWith("-");
            boolean obs2CheckStartWith = observable2.getFullGroupTitle().startsWith("-");

            if (obs1CheckStartWith) {
                if (obs2CheckStartWith) {
                    if (observable1.getType() == SINGLE && observable2.getType() == GROUP) {
                        return -1;
                    } else if (observable1.getType() == GROUP && observable2.getType() == SINGLE) {
                        return 1;
                    } else {
                        return observable1.getFullGroupTitle().compareToIgnoreCase(observable2.getFullGroupTitle());
                    }
                } else {
                    return -1;
                }
            } else {
                if (obs2CheckStartWith) {
                    return 1;
                } else {
                    if (observable1.getType() == SINGLE && observable2.getType() == GROUP) {
                        return 1;
                    } else if (observable1.getType() == GROUP && observable2.getType() == SINGLE) {
                        return -1;
                    } else {
                        return observable1.groupTitle.compareToIgnoreCase(observable2.groupTitle);
                    }
                }
            }
        });

        this.notifyDataSetChanged();
        return TextUtils.isEmpty(keywordGroup.getFullGroupTitle()) ? App.getInstance().getString(R.string.select_interests) : keywordGroup.getFullGroupTitle();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textInterest;
        CheckBox checkBox;

        MyViewHolder(View itemView) {
            super(itemView);
            textInterest = itemView.findViewById(R.id.text_interest);
            checkBox = itemView.findViewById(R.id.interestCheckBox);
        }
    }

    public interface GroupSelectedInterface {

        void onGroupSelected(KeywordGroup keywordGroup);

    }

    public class KeywordGroup {

        /**
         * Also used as the regex for split and replaceFirst, where '-' is a plain character.
         */
        private final String separator = "-";
        private KeywordGroup parent = null;
        /**
         * The root sits at level -1, so its direct children are at level 0 and take a keyword's
         * first segment.
         */
        private int groupLevel = -1;
        private String groupTitle;
        private List<KeywordGroup> children = new ArrayList<>();

        /**
         * The keyword this node was created for; it is null only on the root.
         */
        private KeywordModel self = null;

        public KeywordGroup() {
            groupTitle = "";
        }

        public KeywordGroup(KeywordGroup parent, KeywordModel self) {
            this.parent = parent;
            this.self = self;
            groupLevel = parent.groupLevel + 1;
            groupTitle = calculateGroupTitle(self);
        }

        /**
         * Returns false when the keyword does not belong under this node. Traced from an empty
         * root: adding Sports-Football makes a leaf Sports at level 0. Adding Sports-Tennis
         * reaches that leaf, turns it into a group by first adding Football as its child, finds
         * Football does not match Tennis, and adds Tennis beside it.
         */
        public boolean addIfOfSameGroup(KeywordModel keywordModel) {

            if (!isOfGroup(keywordModel)) {
                return false;
            }

            if (this.getType() == SINGLE && this.self != null) { // turning a leaf into a group: its own keyword becomes a child entry
                KeywordGroup keywordGroup = new KeywordGroup(this, this.self);
                children.add(keywordGroup);
            }

            for (KeywordGroup keywordGroup : this.children) {
                if (keywordGroup.addIfOfSameGroup(keywordModel)) { //try an existing child group first
                    return true;
                }
            }

            //add in this group childGroup
            KeywordGroup keywordGroup = new KeywordGroup(this, keywordModel);
            // No child took the keyword, so it becomes a new node one level down, titled by its
            // segment at that level.
            children.add(keywordGroup);
            return true;
        }

        private boolean isOfGroup(KeywordModel keywordModel) {

            if (parent == null) {
                return true;
            }
            // A node whose keyword has too few segments gets an empty title and never takes
            // children, e.g. Sports added under a Sports group.
            if (TextUtils.isEmpty(groupTitle)) {
                return false;
            }
            String keywordGroupTitle = calculateGroupTitle(keywordModel);
            if (keywordGroupTitle == null) {
                return false;
            }

            // Only this level's segment is compared; the earlier segments already matched, because
            // recursion only reaches this node through parents that accepted the keyword.
            return groupTitle.equals(keywordGroupTitle);
        }

        public int getType() {
            return children.isEmpty() ? SINGLE : GROUP;
        }

        public String calculateGroupTitle(KeywordModel keywordModel) {
            // Java's split drops trailing empty parts. A leading '-' is kept on the first segment,
            // so -Other-Misc gives -Other and Misc rather than an empty first part. The result is
            // the segment at groupLevel, or empty when there are too few, e.g. level 1 of Sports.
            String[] splits = keywordModel.getKeyword().split(separator);
            if (keywordModel.getKeyword().startsWith(separator)) {
                String temp = keywordModel.getKeyword().replaceFirst(separator, "");
                splits = temp.split(separator);
                splits[0] = separator + splits[0];
            }
            return splits.length <= groupLevel ? "" : splits[groupLevel];
        }

        public KeywordGroup getParent() {
            return parent;
        }

        public String getFullGroupTitle() {
            if (parent == null) {
                return groupTitle;
            } else {
                if (getType() == SINGLE) {
                    // A leaf shows its whole keyword, e.g. Sports-Football rather than Football.
                    return self.getKeyword();
                }
                String parentFullTitle = parent.getFullGroupTitle();
                // For a top-level group the parent is the root, whose title is empty, so only its
                // own segment shows, e.g. Sports; deeper groups join with '-'.
                return TextUtils.isEmpty(parentFullTitle) ? groupTitle : parentFullTitle + separator + groupTitle;
            }
        }
    }


}
