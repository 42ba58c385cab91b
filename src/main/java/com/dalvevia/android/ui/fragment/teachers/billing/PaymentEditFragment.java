/*
 * Edits or creates one payment, supplying ItemEditFragment's insert, update, read and empty-item
 * methods and moving data between the form and the Payment held in item. onCreateView wires the
 * fields, starts asynchronous loads of the payee and category lists, and fills the form from item.
 * Choices made by the user are kept in view tags: the payee field holds the chosen Flp and each
 * date button holds its Date, and both validation and collectPayment read those tags.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.Payment.PAYMENT_TYPES;
import com.dalvevia.android.entities.PaymentCategory;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.view.FloatLabelEditText;
import com.dalvevia.android.utils.ToastUtils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PaymentEditFragment extends ItemEditFragment {

	/**
	 * Receives focus in clearFocus so that no input field holds focus when the form appears.
	 */
	private View focusRemover;
	AutoCompleteTextView categoryField;
	AutoCompleteTextView payeeField;
	private Button dateButton;
	private Button depositedButton;
	private FloatLabelEditText amountField;
	private Spinner typeSpinner;
	private EditText detailsField;
	private CheckBox emailReceiptCheck;

	@Override
	protected boolean insertItem(Object item) throws ServerException {
		return insertPayment((Payment) item);
	}

	@Override
	protected boolean updateItem(Object item) throws ServerException {
		return updatePayment((Payment) item);
	}

	@Override
	protected Object readItem() {
		return collectPayment();
	}

	@Override
	protected Object createEmptyItem() {
		return newPayment();
	}

	@Override
	protected void showSavedMessage() {
		ToastUtils.showShort(getActivity(), isEditing() ? getString(R.string.payment_updated) : getString(R.string.payment_added));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_payment_edit, null);
		focusRemover = view.findViewById(R.id.focus_remover);
		categoryField = (AutoCompleteTextView) view.findViewById(R.id.payment_category);
		payeeField = (AutoCompleteTextView) view.findViewById(R.id.received_from);
		dateButton = (Button) view.findViewById(R.id.payment_date);
		depositedButton = (Button) view.findViewById(R.id.date_deposited);
		amountField = (FloatLabelEditText) view.findViewById(R.id.payment_amount);
		typeSpinner = (Spinner) view.findViewById(R.id.payment_type);
		emailReceiptCheck = (CheckBox) view.findViewById(R.id.email_receipt);
		detailsField = (EditText) view.findViewById(R.id.payment_details);
		// One listener serves both date buttons and tells them apart through the clicked view.
		DateClickListener dateClickListener = new DateClickListener(this);
		dateButton.setOnClickListener(dateClickListener);
		depositedButton.setOnClickListener(dateClickListener);
		setupPaymentTypes();
		setupPayee();
		setupCategory();
		clearFocus();
		// Only new payments get the default category; for edits, PaymentCategoryLoadTask writes
		// the saved one once the list arrives.
		if (!isEditing()) categoryField.setText(getString(R.string.default_payment_category));
		// Runs last, after the setup steps, to write item's values into the fields.
		fillFields();
		return view;
	}

	void setDateText(TextView view, Date date) {
		// Uses the default locale's date style, the same formatter that fillFields uses.
		DateFormat dateFormat = SimpleDateFormat.getDateInstance();
		view.setText(dateFormat.format(date));
	}

	void setupPaymentTypes() {
		ArrayAdapter<PAYMENT_TYPES> typesAdapter = new ArrayAdapter<PAYMENT_TYPES>(getActivity(), R.layout.simple_spinner_dropdown_item_bottom, PAYMENT_TYPES.values());
		typeSpinner.setAdapter(typesAdapter);
		// Matches the saved type string against each enum value's tag; with no saved type or no
		// match, the spinner keeps its default first entry.
		if (((Payment) item).getPayment_type() != null) {
			for (int i = 0; i < PAYMENT_TYPES.values().length; i++) {
				if (((Payment) item).getPayment_type().equals(PAYMENT_TYPES.values()[i].getTag())) {
					typeSpinner.setSelection(i);
					return;
				}
			}
		}
	}

	void setupPayee() {
		// An existing payment keeps its payee: the field is disabled and no Flp list is loaded, so
		// the Flp that fillFields builds stays as the tag.
		if (isEditing()) {
			payeeField.setEnabled(false);
		}
		else {
			// Suggestions start after one typed character.
			payeeField.setThreshold(1);
			payeeField.setOnItemClickListener(new FlpItemClickListener(this));
			payeeField.setOnFocusChangeListener(new FlpFocusListener(this));
			new ProgressDialogTask<Flp[]>(getActivity(), new FlpLoadTask(this)).execute();
		}
	}

	void setupCategory() {
		categoryField.setThreshold(1);
		categoryField.setOnFocusChangeListener(new CategoryFocusListener(this));
		new ProgressDialogTask<PaymentCategory[]>(getActivity(), new PaymentCategoryLoadTask(this)).execute();
	}

	@Override
	public Integer getTitleResId() {
		return isEditing() ? R.string.edit_payment : R.string.new_payment;
	}

	/**
	 * The payment date defaults to now; the deposit date is left unset.
	 */
	protected Payment newPayment() {
		Payment payment = new Payment();
		payment.setPayment_date(Calendar.getInstance().getTime());
		return payment;
	}

	protected boolean updatePayment(Payment payment) throws ServerException {
		// The base class call runs first and its return value is ignored; the result comes from
		// the server call.
		super.updateItem(payment);
		PaymentApi paymentApi = MthApi.getApi(MthApi.ApiTypes.PAYMENT_API);
		return paymentApi.editPayment(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), payment);
	}

	protected boolean insertPayment(Payment payment) throws ServerException {
		super.insertItem(payment);
		PaymentApi paymentApi = MthApi.getApi(MthApi.ApiTypes.PAYMENT_API);
		return paymentApi.addPayment(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), payment);
	}

	private void fillFields() {
		// For edits, this rebuilds a Flp from the payment's stored payee, so collectPayment works
		// even though no payee list is loaded.
		if (isEditing()) {
			Flp flp = new Flp();
			flp.setId(((Payment) item).getFlp_id());
			flp.setFirst(((Payment) item).getFirst());
			flp.setLast(((Payment) item).getLast());
			payeeField.setTag(flp);
			payeeField.setText(((Payment) item).getFirst() + " " + ((Payment) item).getLast());
			// Uses the default locale's number format, so 1234.5 shows as "1,234.5" in a US
			// locale.
			amountField.setText(NumberFormat.getNumberInstance().format(((Payment) item).getPayment_amount()));
			detailsField.setText(((Payment) item).getPayment_info());
		}
		// The payment date must be set; new payments get one from newPayment.
		dateButton.setTag(((Payment) item).getPayment_date());
		dateButton.setText(SimpleDateFormat.getDateInstance().format(((Payment) item).getPayment_date()));
		// With no deposit date, the button keeps its layout text and a null tag.
		if (((Payment) item).getDeposited() != null) {
			depositedButton.setTag(((Payment) item).getDeposited());
			depositedButton.setText(SimpleDateFormat.getDateInstance().format(((Payment) item).getDeposited()));
		}
	}

	protected Payment collectPayment() {
		// Writes into item itself and returns it.
		Payment payment = (Payment) item;
		// Assumes a payee tag is present, which getValidationError requires.
		Flp flp = (Flp) payeeField.getTag();
		payment.setFlp_id(flp.getId());
		payment.setFirst(flp.getFirst());
		payment.setLast(flp.getLast());
		// The amount is narrowed from double to float.
		payment.setPayment_amount((float) amountField.getDoubleValue());
		payment.setPayment_category(categoryField.getText().toString());
		payment.setPayment_info(detailsField.getText().toString());
		payment.setPayment_type(((PAYMENT_TYPES)typeSpinner.getSelectedItem()).getTag());
		payment.setPayment_date((Date) dateButton.getTag());
		// Null when no deposit date was picked.
		payment.setDeposited((Date) depositedButton.getTag());
		payment.setEmail_receipt(emailReceiptCheck.isChecked());
		return payment;
	}

	@Override
	protected String getValidationError(View view) {
		// The checks run in order and the first failure's message is returned; null means the form
		// is valid. For a new payment the tag is set only by picking a suggestion, so typing a
		// name alone fails here.
		if (payeeField.getTag() == null) {
			return "Please enter a payee";
		}
		if (categoryField.length() == 0) return "Please enter a payment category";
		if (dateButton.getTag() == null) return "Please pick a payment date";
		if (amountField.length() == 0) return "Please enter the payment amount";
		return null;
	}

	void clearFocus() {
		focusRemover.requestFocus();
	}
}
