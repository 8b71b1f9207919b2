/*
 * Shows one kind of task (all, passed or finished), chosen by an int argument that newInstance
 * stores. onCreateView reads that argument, attaches the adapter to the RecyclerView and starts a
 * load; onResume loads again, so the first display queries twice. Each load queries the database
 * on a new thread and posts the result to the UI thread, where the adapter list and the list size
 * on the binding are updated. onSearchValue filters whatever the adapter currently holds.
 */
package com.fleeksoft.futurefactory.networkbutler.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.TaskListAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentTaskListBinding;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends Fragment implements TaskListAdapter.TaskListInterface {

    /**
     * Argument values for listType; any value other than TYPE_ALL or TYPE_PASSED selects the
     * finished query in loadRecordFromDB.
     */
    public static final int TYPE_ALL = 42;
    public static final int TYPE_PASSED = 43;
    public static final int TYPE_FINISHED = 44;
    private static final String EXTRA_TYPE = "type";
    FragmentTaskListBinding binding;
    int listType = TYPE_ALL;
    private TaskListAdapter taskListAdapter;
    private String TAG = TaskListFragment.class.getSimpleName();

    public TaskListFragment() { }

    public static TaskListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        TaskListFragment taskListFragment = new TaskListFragment();
        taskListFragment.setArguments(bundle);
        return taskListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentTaskListBinding.inflate(inflater, container, false);
        View view=binding.getRoot();
        Bundle bundle=getArguments();
        // getArguments must be non-null here, which holds when the fragment is created through
        // newInstance; without the key, listType keeps TYPE_ALL.
        if(bundle.containsKey(EXTRA_TYPE)){
            listType=bundle.getInt(EXTRA_TYPE,TYPE_ALL);
        }
        RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        taskListAdapter=new TaskListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(taskListAdapter);
        loadRecordFromDB();
        return view;
    }

    @Override
    public void onTaskClick(int index, TaskModel task) {
        startActivity(TaskDetailActivity.newIntent(getContext(),task.getId()));
    }

    public void loadRecordFromDB() {
        // The query runs off the main thread, and the result is applied only through runOnUiThread
        // below.
        new Thread(() -> {
            DBManager dbManager = App.getDBManager();
            List<TaskModel> list = new ArrayList<>();
            if(listType==TYPE_ALL)
                list.addAll(dbManager.task.getAll());
            else if(listType==TYPE_PASSED)
                list.addAll(dbManager.task.getPassed());
            else
                list.addAll(dbManager.task.getFinished());
            FragmentActivity activity = getActivity();
            // If the fragment is detached or its activity is finishing, the loaded list is dropped
            // instead of being posted.
            if (activity == null || activity.isFinishing()) return;
            activity.runOnUiThread(() -> {
                if (taskListAdapter != null) {
                    taskListAdapter.updateList(list);
                    // Passes the row count to the layout binding so the layout can react to the
                    // list size.
                    binding.setListSize(list.size());
                }
            });
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        loadRecordFromDB();
    }

    /**
     * Calls made before onCreateView has created the adapter are ignored.
     */
    public void onSearchValue(String value) {
        if (taskListAdapter != null) {
            taskListAdapter.filter(value);
        }
    }
}
