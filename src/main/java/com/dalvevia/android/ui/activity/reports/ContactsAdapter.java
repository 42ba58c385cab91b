/*
 * Lists report contacts one row per contact, showing only the user's chosen fields as HTML label
 * and value lines beside a print button. The row text comes from reflection: fieldNames and
 * selected are parallel lists, and each chosen name is looked up as a public field of Contact
 * whose SerializedName value is the label. A print tap hands the row's contact, kept in the button
 * tag, to the ContactSelectListener.
 */
package com.dalvevia.android.ui.activity.reports;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.SerializedName;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Contact;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {

    /**
     * Bound again for every row in getView, so these fields point at whichever row was bound last
     * and are only meaningful during that call.
     */
    @Bind(R.id.report_contact_btn_print)
    Button btnPrint;
    @Bind(R.id.report_contact_fields)
    TextView tvFields;

    private final Context context;
    private final Contact[] contacts;
    /**
     * Parallel to fieldNames: entry i says whether field i is shown, so it must be at least as
     * long as fieldNames.
     */
    private final List<Boolean> selected;
    private final List<String> fieldNames;
    private final ContactSelectListener listener;

    public ContactsAdapter(Context context, Contact[] contacts, List<String> fieldNames, List<Boolean> selected, ContactSelectListener listener) {
        this.contacts = contacts;
        this.fieldNames=fieldNames;
        this.selected=selected;
        this.listener=listener;
        this.context=context;
    }

    public Contact[] getContacts() {
        return contacts;
    }

    @Override
    public int getCount() {
        return contacts.length;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public Contact getContact(int position) {
        return contacts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            convertView = li.inflate(R.layout.row_report_contact, null);
        }
        // Binding on every call, recycled views included, points btnPrint and tvFields at this
        // row's views before they are filled.
        ButterKnife.bind(this, convertView);
        // The tag carries the contact to onPrintclick, since the shared adapter fields cannot tell
        // which row was clicked.
        btnPrint.setTag(getContact(position));
        tvFields.setText(Html.fromHtml(buildFieldsHtml(getContact(position), fieldNames, selected).toString()));
        return convertView;
    }

    // For each selected field: the annotation's label followed by the field's value in bold
    static StringBuffer buildFieldsHtml(Contact contact, List<String> flist, List<Boolean> slist){
        StringBuffer text = new StringBuffer();
        for (int i = 0 ; i < flist.size(); i++){
            // Example: fieldNames [a, b] with selected [true, false] emits one line, for a only. A
            // name that is not a public field of Contact prints a stack trace and is skipped,
            // while a field without SerializedName makes getAnnotation return null and the call
            // throws.
            if (slist.get(i)){
                try {
                    text.append(contact.getClass().getField(flist.get(i)).getAnnotation(SerializedName.class).value());
                    text.append(' ');
                    text.append("<b>");
                    // The value is HTML-escaped so characters such as < in contact data show
                    // literally instead of being read as markup; a null value becomes the text
                    // null.
                    text.append(TextUtils.htmlEncode(String.valueOf(Contact.class.getField(flist.get(i)).get(contact))));
                    text.append("</b>");
                    text.append("<br/>");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    @OnClick(R.id.report_contact_btn_print)
    public void onPrintclick(View v){
        listener.onContactSelected((Contact)v.getTag());
    }

}
