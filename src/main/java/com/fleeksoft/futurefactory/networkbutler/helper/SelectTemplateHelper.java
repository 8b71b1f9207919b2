/*
 * Drives template picking through alert dialogs and offers an editor for the text before sending.
 * selectTemplate loads every stored template and shows them in a searchable full-width list.
 * Choosing a group opens a second list, and choosing a template finishes. The group list has a
 * back button and reopens the top list when it closes without a completed selection. Only one list
 * dialog is kept at a time, since each new one dismisses the previous one. Finishing looks up the
 * template's team by shortcut, closes the dialog and passes both to the caller's callback.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.TemplateAdapter;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;

import java.util.List;

public class SelectTemplateHelper
{
    private Context mContext;

    /**
     * The list dialog currently open, whether top-level or group; it is replaced on each switch
     * and dismissed by onTemplateSelected.
     */
    private AlertDialog mTemplateListDialog;

    public SelectTemplateHelper(Context context)
    {
        mContext = context;
    }

    public interface SelectTemplateCallback
    {
        public void onSelected(TemplateModel template, TeamModel templateTeam);
    }

    public void selectTemplate(SelectTemplateCallback selectCallback)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(R.string.select_template);

        final List<TemplateModel> items = App.getDBManager().template.getAll();

        // With no stored templates, a placeholder with empty content and the localized
        // empty-template title is added, so the list is never empty and choosing it hands the
        // callback an empty template.
        if (items.size() == 0)
        {
            TemplateModel item = new TemplateModel();
            item.setContent("");
            item.setTitle(mContext.getString(R.string.empty_template));
            items.add(item);
        }

        final TemplateAdapter templateAdapter = new TemplateAdapter(items, true);

        View dialogView = View.inflate(mContext, R.layout.searchable_list_dialog_layout, null);

        dialog.setView(dialogView);


        RecyclerView templateRecyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        templateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        templateRecyclerView.setAdapter(templateAdapter);

        SearchView searchView = (SearchView) dialogView.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String s)
            {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s)
            {
                // Filters on every keystroke; returning false leaves the SearchView's own handling
                // in place.
                templateAdapter.filter(s);
                return false;
            }
        });

        // Picking a group replaces this dialog with that group's own list.
        templateAdapter.setOnGroupSelected((templateModelList) -> {
            selectTemplateOfGroup(selectCallback, templateModelList);
        });

        templateAdapter.setOnTemplateInterface((template) -> {
            onTemplateSelected(template, selectCallback);
        });

        // The old dialog is dismissed before its reference is overwritten; otherwise it would stay
        // on screen with nothing left to close it.
        if (mTemplateListDialog != null)
            mTemplateListDialog.dismiss();

        mTemplateListDialog = dialog.create();

        // Called after create, so the window exists, and before show.
        DialogHelper.setDialogWidthMatchParent(mTemplateListDialog);

        mTemplateListDialog.show();
    }

    private void selectTemplateOfGroup(SelectTemplateCallback selectCallback, TemplateAdapter.TemplateGroup templateGroup)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        View dialogView = View.inflate(mContext, R.layout.returnable_list_dialog_layout, null);
        dialog.setView(dialogView);

        TemplateAdapter templateAdapter = new TemplateAdapter(templateGroup.getTemplateModels(), false);

        RecyclerView templateRecyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        templateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        templateRecyclerView.setAdapter(templateAdapter);

        ImageButton backImageButton = (ImageButton) dialogView.findViewById(R.id.imagebutton_back);
        // Back rebuilds the top list, and selectTemplate dismisses this dialog in turn.
        backImageButton.setOnClickListener((v) -> {
            selectTemplate(selectCallback);
        });

        TextView listTitle = (TextView) dialogView.findViewById(R.id.list_title);

        listTitle.setText(templateGroup.toString());

        // A group entry inside a group list selects that group's first template, so such a group
        // must hold at least one.
        templateAdapter.setOnGroupSelected((templateModelList) -> {
            onTemplateSelected(templateModelList.get(0), selectCallback);
        });

        templateAdapter.setOnTemplateInterface((template) -> {
            onTemplateSelected(template, selectCallback);
        });

        // Closing the group list without the adapter reporting a completed selection returns the
        // user to the top list.
        dialog.setOnDismissListener((dI) -> {
            if (!templateAdapter.isSelectionCompleted())
                selectTemplate(selectCallback);
        });

        if (mTemplateListDialog != null)
            mTemplateListDialog.dismiss();

        mTemplateListDialog = dialog.create();

        DialogHelper.setDialogWidthMatchParent(mTemplateListDialog);

        mTemplateListDialog.show();
    }

    private void onTemplateSelected(TemplateModel template, SelectTemplateCallback selectCallback)
    {
        TeamModel templateTeam;

        // A template with no team shortcut gives the callback a null team; otherwise the team
        // comes from a lookup by that shortcut.
        if (!TextUtils.isEmpty(template.getTeamShortcut()))
            templateTeam = App.getDBManager().team.getByTeamShortcut(template.getTeamShortcut());
        else
            templateTeam = null;

        // The dialog is closed before the callback runs.
        mTemplateListDialog.dismiss();

        selectCallback.onSelected(template, templateTeam);
    }

    public void editTemplateBeforeSend(String text, EditTemplateBeforeSendCallback callback)
    {
        View view = View.inflate(mContext, R.layout.edit_template_before_send, null);

        final EditText editText = ((EditText) view.findViewById(R.id.editText));
        editText.setText(text);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        // Send passes the edited text, not the original; the neutral cancel button only closes the
        // dialog.
        builder.setPositiveButton(R.string.send, (di, i) -> callback.onSelected(editText.getText().toString()));
        builder.setNeutralButton(R.string.cancel, null);

        AlertDialog dialog = builder.create();
        // Resize mode lets the window shrink when the soft keyboard appears instead of being
        // covered by it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        DialogHelper.setDialogWidthMatchParent(dialog);

        dialog.show();
    }

    /**
     * Receives the edited text when send is tapped.
     */
    public interface EditTemplateBeforeSendCallback
    {
        public void onSelected(String text);
    }
}
