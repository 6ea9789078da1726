/*
 * Lists language codes under their display names and reports the tapped code to the listener. Dark
 * mode turns the text white and halves the alpha of text and background. The flag is read at bind
 * time, so setDarkMode must come before rows are bound.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLangBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.getLangDisplayName

class LangAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemLangBinding>>() {
    /**
     * Language codes; getLangDisplayName turns each one into the shown text.
     */
    private val langs = ArrayList<String>()
    private var dark: Boolean = false
    private var listener: OnLangSelectedListener? = null

    interface OnLangSelectedListener {
        fun onLangSelected(lang: String?)
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemLangBinding>, position: Int) {
        val lang = langs[position]
        holder.binding.apply {
            this.langText.text = getLangDisplayName(lang)
            // Only the dark case sets color and alpha; light mode keeps the layout's values.
            if (dark) {
                this.langText.setTextColor(Color.WHITE)
                this.langText.setAlpha(0.5f)
                this.langBackground.setAlpha(0.5f)
            }
            this.root.setOnClickListener {
                // Passes the code, not the display name.
                listener?.onLangSelected(lang)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseViewHolderWithBinding<ItemLangBinding>
    = BaseViewHolderWithBinding(
        ItemLangBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun getItemCount(): Int {
        return langs.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLangs(
        langList: List<String>
    ) {
        this.langs.clear()
        this.langs.addAll(langList)
        notifyDataSetChanged()
    }

    fun setDarkMode(dark: Boolean) {
        // Does not notify, so rows already bound keep their look until they are rebound.
        this.dark = dark
    }

    fun setOnLangSelectedListener(listener: OnLangSelectedListener) {
        this.listener = listener
    }
}
