/*
 * Binds the announcement screen's views into an AnnouncementNewFragment. bind looks up three views
 * by id in the given source and stores them in the fragment's package-visible fields. unbind sets
 * those fields back to null, so the fragment no longer holds the views.
 */
package com.dalvevia.android.ui.fragment.teachers.announcement;

import butterknife.ButterKnife;

import com.dalvevia.android.R;

/**
 * Class to bind views from the Announcement layout via Butterknife
 */
public class AnnouncementNewFragment$$ViewBinder<T extends AnnouncementNewFragment>
        implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The quoted field description is the text ButterKnife reports if the id is not found in the
    // source or the view cannot be cast to the field's type.
    target.etMessage = finder.castView(finder.findRequiredView(
            source, R.id.announcement_message,"field 'etMessage'"),
            R.id.announcement_message, "field 'etMessage'");

    target.tvstudents = finder.castView(finder.findRequiredView(
            source,R.id.announcement_students,"field 'tvstudents'"),
            R.id.announcement_students, "field 'tvstudents'");

    target.tvMessageLength = finder.castView(finder.findRequiredView(
            source,R.id.announcement_message_lenght,"field 'tvMessageLength'"),
            R.id.announcement_message_lenght, "field 'tvMessageLength'");
  }

  @Override
  public void unbind(T target)
  {
    // The fields are cleared in the same set that bind fills, so none of them keeps a view after
    // unbind.
    target.etMessage = null;
    target.tvstudents = null;
    target.tvMessageLength = null;
  }
}
