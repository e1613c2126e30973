/*
 * Binds a list of student results to RecyclerView rows. Each row is inflated from row_student, and
 * its studentName view is filled with the name at that position; the item count is the list's
 * size.
 */
package com.sollavik.transport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavik.transport.R;
import com.sollavik.transport.pojo.studentList.Result;

import java.util.List;

/**
 * A row with the name of each student mapped to the bus.
 */
public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.StudentHolder> {

    private Context context;
    /**
     * Stored by reference, not copied, so later changes to the list show only after the
     * RecyclerView is told to rebind.
     */
    private List<Result> students;

    public StudentListAdapter(Context context, List<Result> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params but is added by
        // RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_student, parent, false);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {
        holder.studentName.setText(students.get(position).getStudentName());
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class StudentHolder extends RecyclerView.ViewHolder {

        TextView studentName;

        StudentHolder(View itemView) {
            super(itemView);
            studentName = itemView.findViewById(R.id.studentName);
        }
    }
}
