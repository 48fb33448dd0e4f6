/*
 * Robolectric tests for LicensePlateView. Each test gets a fresh RelativeLayout that holds the
 * view and also serves as its keyboard container, so the province and letter keyboards are looked
 * up in that container by id. Keys are found by their visible text and clicked. An InputListener
 * records completion and deletion as strings, so the tests check both the content entered and the
 * order of the callbacks.
 */
package com.bririrel

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicensePlateViewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val container = RelativeLayout(context)
    private val plate = LicensePlateView(context)
    private val events = mutableListOf<String>()

    init {
        container.addView(plate)
        plate.setKeyboardContainerLayout(container)
        plate.inputListener = object : LicensePlateView.InputListener {
            override fun inputComplete(content: String?) {
                events += "complete $content"
            }

            override fun deleteContent() {
                events += "delete"
            }
        }
    }

    private val province get() = container.findViewById<View>(R.id.rl_keyboard_province)
    private val letters get() = container.findViewById<View>(R.id.rl_keyboard_num)

    /**
     * Searches depth first, descending into nested groups, and returns the first TextView whose
     * text matches exactly; it returns null when no key carries that text.
     */
    private fun find(group: ViewGroup, text: String): TextView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text.toString() == text) return child
            if (child is ViewGroup) find(child, text)?.let { return it }
        }
        return null
    }

    /**
     * Clicks the keys in order; the !! fails the test if a key is not on that keyboard.
     */
    private fun press(keyboard: View, vararg keys: String) = keys.forEach { find(keyboard as ViewGroup, it)!!.performClick() }

    @Test
    fun keysFillOnlyTheCellsTheyBelongIn() {
        // The eighth cell is hidden first, so a plate here is seven characters long.
        plate.hideLastView()
        plate.findViewById<View>(R.id.item_code_iv1).performClick()
        // Tapping the first cell opens the province keyboard; picking a province then swaps it for
        // the letter keyboard.
        assertEquals(View.VISIBLE, province.visibility)

        press(province, "京")
        assertEquals("京", plate.editContent)
        assertEquals(View.VISIBLE, letters.visibility)
        assertEquals(View.GONE, province.visibility)

        // The second character is a letter (never I or O), digits come from the third, and the
        // suffix row (港, 警 ...) only fills the last cell.
        press(letters, "1", "I", "A", "港", "1", "2", "3", "4")
        // Of the eight keys, "1" and "I" are refused at the second position and "港" at the third,
        // which leaves A and four digits.
        assertEquals("京A1234", plate.editContent)
        // "警" fills the seventh and last cell, so the trailing "5" finds no free cell and
        // completion is reported only once.
        press(letters, "警", "5")
        assertEquals("京A1234警", plate.editContent)
        assertEquals(listOf("complete 京A1234警"), events)
    }

    @Test
    fun newEnergyCellDeleteAndDisable() {
        plate.hideLastView()
        // setEditContent trims the text to the seven visible cells. As the events check below
        // shows, it reports no completion.
        plate.setEditContent("京AD123456")
        assertEquals("京AD1234", plate.editContent)

        // Showing the eighth cell lets one more digit in, and filling it fires the first
        // completion event.
        plate.findViewById<View>(R.id.tv_add_new_energy).performClick()
        assertEquals(View.VISIBLE, plate.findViewById<View>(R.id.item_code_iv8).visibility)
        press(letters, "5")
        assertEquals("京AD12345", plate.editContent)

        // Delete removes the last character and is reported after the completion, in that order.
        letters.findViewById<View>(R.id.select_num_delete_tv).performClick()
        assertEquals("京AD1234", plate.editContent)
        assertEquals(listOf("complete 京AD12345", "delete"), events)

        plate.setEditContent("京AD12345")
        // Hiding the eighth cell again drops the character already in it.
        plate.hideLastView()
        assertEquals("京AD1234", plate.editContent)

        // After setDisable, tapping a cell opens neither keyboard.
        plate.setDisable()
        plate.findViewById<View>(R.id.item_code_iv2).performClick()
        assertEquals(View.GONE, letters.visibility)
        assertEquals(View.GONE, province.visibility)
    }
}
