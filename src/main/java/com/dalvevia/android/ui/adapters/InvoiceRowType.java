/*
 * Row kinds for InvoiceAdapter. Their ordinals serve as ListView view-type ids, and the number of
 * constants also sets the type count and the header/footer offset in the row count.
 */
package com.dalvevia.android.ui.adapters;

enum InvoiceRowType
{
	HEADER, ITEM, FOOTER
}
