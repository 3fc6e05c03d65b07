/*
 * Lists certificate templates, each row showing the certificate type's name and a "Download"
 * action. Tapping the action calls the listener with the certificate and the holder's position.
 * onCreateViewHolder stores the parent's context in a shared field, which onBindViewHolder passes
 * on to bindItem. setList swaps in a copy of the given list and redraws all rows.
 */
package app.dorravo.xyz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.CertificateTemplateLayoutBinding
import app.dorravo.xyz.model.Certificates

class CertificateTemplateAdapter(
    private var certificateTemplatesList: List<Certificates>,
    private val listener: (
        obj: Certificates,
        position: Int,
    ) -> Unit,
) :
    RecyclerView.Adapter<CertificateTemplateAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder before any bind reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    class ViewHolder(
        val certificatesBinding: CertificateTemplateLayoutBinding,
    ) : RecyclerView.ViewHolder(certificatesBinding.root) {
        fun bindItem(
            obj: Certificates,
            context: Context,
            listener: (
                obj: Certificates,
                position: Int,
            ) -> Unit,
        ) {
            // A null certType makes the text null, which a TextView shows as empty.
            certificatesBinding.txtName.text = obj.certType?.name

            certificatesBinding.txtAction.text = "Download"
            certificatesBinding.txtAction.setOnClickListener {
                // Here position is the holder's own property, read when the tap happens.
                listener(obj, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CertificateTemplateAdapter.ViewHolder {
        context = parent.context
        val binding =
            CertificateTemplateLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ViewHolder(
            binding,
        )
    }

    override fun onBindViewHolder(
        holder: CertificateTemplateAdapter.ViewHolder,
        position: Int,
    ) {
        holder.bindItem(
            certificateTemplatesList[position],
            context,
            listener,
        )
    }

    override fun getItemCount(): Int = certificateTemplatesList.size

    fun setList(certificateTemplates: List<Certificates>) {
        // Copies the argument, so later edits to the caller's list do not change the rows until
        // setList runs again.
        certificateTemplatesList = certificateTemplates.toMutableList()
        notifyDataSetChanged()
    }
}
