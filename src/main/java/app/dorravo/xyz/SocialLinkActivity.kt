/*
 * Fetches the social links once on creation and shows one row for each link that is non-empty.
 * When all four links are null or empty, a single unavailable message replaces the rows. Row
 * clicks read the latest socialLinks value at click time and open the address with an ACTION_VIEW
 * intent, and any failure becomes a toast. View-model errors appear as a snackbar.
 */
package app.dorravo.xyz

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivitySocialLinkBinding
import app.dorravo.xyz.util.SnackbarUtils.showErrorSnackbar
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import app.dorravo.xyz.viewmodel.SocialLinkActivityViewModel

class SocialLinkActivity : AppCompatActivity() {
    private var _binding: ActivitySocialLinkBinding? = null // Nullable binding
    /**
     * Throws if read after onDestroy has set _binding to null.
     */
    private val binding get() = _binding!!

    private lateinit var apiClient: ApiClient
    private val TAG = "SocialLinkActivity"

    lateinit var viewModel: SocialLinkActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarInclude.txtTitle.text = "Socials"
        binding.toolbarInclude.backButton.setOnClickListener {
            super.onBackPressed()
        }

        apiClient = ApiClient()
        // Get ViewModel instance with MyViewModelFactory
        viewModel = ViewModelProvider(
            this,
            MyViewModelFactory(MainRepository(apiClient.getApiService(this)))
        )[SocialLinkActivityViewModel::class.java]


        // Called before the observers are attached. LiveData still delivers its latest value once
        // an observer is active, so the result is not lost.
        viewModel.getSocialLinks()

        viewModel.socialLinks.observe(this) {
            Log.d(TAG, "SocialLink: $it")

            // Four null-or-empty checks decide between the rows and the unavailable text.
            if (it.facebook.isNullOrEmpty() && it.youtube.isNullOrEmpty() && it.twitter.isNullOrEmpty() && it.instagram.isNullOrEmpty()) {
                binding.materialFacebook.visibility = View.GONE
                binding.materialInstagram.visibility = View.GONE
                binding.materialYoutube.visibility = View.GONE
                binding.matrialTwitter.visibility = View.GONE
                binding.txtSocialUnavailable.visibility = View.VISIBLE
            } else {
                binding.materialFacebook.visibility = View.VISIBLE
                binding.materialInstagram.visibility = View.VISIBLE
                binding.materialYoutube.visibility = View.VISIBLE
                binding.matrialTwitter.visibility = View.VISIBLE
                binding.txtSocialUnavailable.visibility = View.GONE
            }
            // These per-link checks run after the branch above. For example, with only youtube
            // set, all four rows are first made visible, then facebook, twitter and instagram are
            // hidden again, leaving only youtube.
            if (it.facebook.isNullOrEmpty()) {
                binding.materialFacebook.visibility = View.GONE
            }
            if (it.youtube.isNullOrEmpty()) {
                binding.materialYoutube.visibility = View.GONE
            }
            if (it.twitter.isNullOrEmpty()) {
                binding.matrialTwitter.visibility = View.GONE
            }
            if (it.instagram.isNullOrEmpty()) {
                binding.materialInstagram.visibility = View.GONE
            }
        }
        viewModel.errorMessage.observe(this) {
            // The error text from the view model is passed straight to the snackbar.
            binding.root.showErrorSnackbar(it!!)
            Log.d(TAG, "SocialLink: $it")
        }

        binding.linearYoutube.setOnClickListener {
            // Reads the value at click time. Before any result arrives the value is null, so the
            // click does nothing.
            val youtubeUrl = viewModel.socialLinks.value?.youtube
            if (youtubeUrl != null) {
                setActionForURL(youtubeUrl)
            }
        }

        binding.linearInstagram.setOnClickListener {
            val instagramUrl = viewModel.socialLinks.value?.instagram
            if (instagramUrl != null) {
                setActionForURL(instagramUrl)
            }
        }

        binding.linearFacebook.setOnClickListener {
            val facebookUrl = viewModel.socialLinks.value?.facebook
            if (facebookUrl != null) {
                setActionForURL(facebookUrl)
            }
        }

        binding.linearTeitter.setOnClickListener {
            val twitterURL = viewModel.socialLinks.value?.twitter
            if (twitterURL != null) {
                setActionForURL(twitterURL)
            }
        }
    }


    /**
     * Any exception from startActivity, such as when no app can handle the intent, is caught and
     * shown as a toast.
     */
    private fun setActionForURL(urlString: String) {
        try {
            // Create an intent with the ACTION_VIEW action and the parsed URI
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            // Fails when no app can handle the intent
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this.applicationContext,
                "No application found to open",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so its views are not kept after destruction.
        _binding = null
    }

}
