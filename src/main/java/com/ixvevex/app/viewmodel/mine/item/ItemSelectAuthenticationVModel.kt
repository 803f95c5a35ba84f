/*
 * Holds the state for choosing among five identity options, and each option has a public selected
 * flag (en*), a public enabled flag and a private editable flag. The action* methods check
 * editability, toggle the selected flag and report the option's IdentityType type to callback,
 * while putAsh* turns an option's editable and enabled flags off together. Farme and Ordinary
 * exclude each other: choosing either clears the other, and either one being editable lets both
 * toggle. The callback fires on select and deselect alike, so a receiver has to read the en* flags
 * to learn the new state.
 */
package com.ixvevex.app.viewmodel.mine.item

import item.ItemModel
import android.view.View
import androidx.databinding.ObservableBoolean
import app.ui.BindingViewIF
import com.ixvevex.app.databinding.ItemSelectAuthenticationBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.IdentityType
import io.galvafen.mvvm.viewmodel.ViewModel

class ItemSelectAuthenticationVModel(private val callback: (type: String) -> Unit) :
    ViewModel<BindingViewIF<ItemSelectAuthenticationBinding>>(), ItemModel<ItemSelectAuthenticationVModel> {

    override fun getLayoutId(): Int {
        return R.layout.item_select_authentication
    }

    override fun onViewAttached(view: View) {

    }

    val enFarme = ObservableBoolean(false)
    val enExperts = ObservableBoolean(false)
    val enOrdinary = ObservableBoolean(false)
    val enSupplier = ObservableBoolean(false)
    val enPurchaser = ObservableBoolean(false)

    /**
     * Only the putAsh* methods change these here, and only to false.
     */
    val enabledFarme = ObservableBoolean(true)
    val enabledExperts = ObservableBoolean(true)
    val enabledOrdinary = ObservableBoolean(true)
    val enabledSupplier = ObservableBoolean(true)
    val enabledPurchaser = ObservableBoolean(true)

    /**
     * Read only by the action* methods to decide whether a tap does anything.
     */
    private val editableFarme = ObservableBoolean(true)
    private val editableExperts = ObservableBoolean(true)
    private val editableOrdinary = ObservableBoolean(true)
    private val editableSupplier = ObservableBoolean(true)
    private val editablePurchaser = ObservableBoolean(true)

    fun changeEditableFarme(editable: Boolean) {
        editableFarme.set(editable)
    }

    fun changeEditableExperts(editable: Boolean) {
        editableExperts.set(editable)
    }

    fun changeEditableOrdinary(editable: Boolean) {
        editableOrdinary.set(editable)
    }

    fun changeEditableSupplier(editable: Boolean) {
        editableSupplier.set(editable)
    }

    fun changeEditablePurchaser(editable: Boolean) {
        editablePurchaser.set(editable)
    }

    /**
     * changeEditableFarme can make Farme editable again, but nothing in this class sets
     * enabledFarme back to true.
     */
    fun putAshFarme() {
        changeEditableFarme(false)
        enabledFarme.set(false)
    }

    fun putAshExperts() {
        changeEditableExperts(false)
        enabledExperts.set(false)
    }

    fun putAshOrdinary() {
        changeEditableOrdinary(false)
        enabledOrdinary.set(false)
    }

    fun putAshSupplier() {
        changeEditableSupplier(false)
        enabledSupplier.set(false)
    }

    fun putAshPurchaser() {
        changeEditablePurchaser(false)
        enabledPurchaser.set(false)
    }

    fun actionFarme() {
        // Farmer and ordinary exclude each other; either one being editable allows switching
        if (!editableFarme.get() && !editableOrdinary.get()) {
            return
        }
        // Example: editableFarme false and editableOrdinary true pass the check, so Farme still
        // toggles.
        enFarme.set(!enFarme.get())
        // Cleared even when Farme is being deselected, so starting from enFarme true both flags
        // end up false.
        enOrdinary.set(false)
        callback.invoke(IdentityType.FARME.type)
    }

    fun actionExperts() {
        // Experts, Supplier and Purchaser are gated only by their own editable flag and do not
        // touch the other options.
        if (!editableExperts.get()) {
            return
        }
        enExperts.set(!enExperts.get())
        callback.invoke(IdentityType.EXPERTS.type)
    }

    fun actionOrdinary() {
        // Ordinary and farmer exclude each other; either one being editable allows switching
        if (!editableOrdinary.get() && !editableFarme.get()) {
            return
        }
        enOrdinary.set(!enOrdinary.get())
        enFarme.set(false)
        callback.invoke(IdentityType.ORDINARY.type)
    }

    fun actionSupplier() {
        if (!editableSupplier.get()) {
            return
        }
        enSupplier.set(!enSupplier.get())
        callback.invoke(IdentityType.SUPPLIER.type)
    }

    fun actionPurchaser() {
        if (!editablePurchaser.get()) {
            return
        }
        enPurchaser.set(!enPurchaser.get())
        callback.invoke(IdentityType.PURCHASER.type)
    }

    override fun getItem(): ItemSelectAuthenticationVModel {
        return this
    }

    override fun itemEquals(t: ItemSelectAuthenticationVModel): Boolean {
        return t == this
    }
}
