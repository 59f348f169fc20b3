/*
 * Bottom popup with two linked number pickers. Choosing a province reloads that province's
 * districts into the second picker. Confirming passes the selected province and district to the
 * callback registered with setOnConfirm. Both lists come from the CityDao singleton. The cities
 * list is shared state: loadCities replaces it, and the city formatter and the confirm handler
 * read it.
 */
package com.solnevik.lovinlife.page.account.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogCityPickerBinding
import com.solnevik.lovinlife.location.CityDao

class CityPickerDialog(context: Context) : BottomPopupView(context) {
    private var onConfirm: ((proviceItem: CityDao.CityInfo, cityItem: CityDao.CityInfo) -> Unit)? = null
    private val binding by lazy { DialogCityPickerBinding.bind(popupImplView) }
    private val provinces by lazy { CityDao.getInstance().provinces }
    /**
     * Starts with the first province's districts so the city picker matches the province picker's
     * initial value 0. The provinces list must not be empty.
     */
    private var cities = CityDao.getInstance().getDistricts(provinces[0].name)

    fun setOnConfirm(callback: ((proviceItem: CityDao.CityInfo, cityItem: CityDao.CityInfo) -> Unit)? = null): CityPickerDialog {
        onConfirm = callback
        return this
    }

    /**
     * Replaces cities and resets the city picker to index 0, so a chosen index never carries over
     * to the new province's list.
     */
    private fun loadCities(index: Int) {
        cities = CityDao.getInstance().getDistricts(provinces[index].name)
        binding.pickerCity.apply {
            minValue = 0
            maxValue = cities.size - 1
            value = minValue
            setFormatter {
                // An index outside the current cities list is shown as an empty label instead of
                // throwing.
                try {
                    cities[it].name
                } catch (e: Exception) {
                    ""
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding.pickerProvince.apply {
            minValue = 0
            maxValue = provinces.size - 1
            value = minValue
            setFormatter { provinces[it].name }
            setOnValueChangedListener { _, _, new -> loadCities(new) }
        }
        binding.pickerCity.apply {
            minValue = 0
            maxValue = cities.size - 1
            value = minValue
            setFormatter {
                try {
                    cities[it].name
                } catch (e: Exception) {
                    ""
                }
            }
        }
        binding.btnNegative.clickWithEffect { dismiss() }
        binding.btnPositive.clickWithEffect {
            // Picker values are used directly as indices. For example, province value 2 and city
            // value 0 select provinces[2] and the first district loaded for it.
            onConfirm?.invoke(provinces[binding.pickerProvince.value], cities[binding.pickerCity.value])
            dismiss()
        }
    }

    fun showPicker() {
        XPopup.Builder(context)
            .navigationBarColor(-1)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_city_picker
}
