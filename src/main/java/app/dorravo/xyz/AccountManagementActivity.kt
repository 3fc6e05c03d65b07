/*
 * Lists the stored account profiles, lets the user switch the active one, and adds another account
 * through a login dialog. Profiles live in SessionManager as a JSON UserTokens string.
 * setupUserAccountList re-reads that string, flags the entry whose userId equals the active ID and
 * hands the list to the adapter. Adding goes through viewModel.addSibling: the userTokenResponse
 * observer stores the token and requests user details, and the userData observer then merges name
 * and picture into the stored JSON and refreshes the list.
 */
package app.dorravo.xyz

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dorravo.xyz.adapter.ManageAccountAdapter
import app.dorravo.xyz.data.MainRepository
import app.dorravo.xyz.databinding.ActivityAccountManagementBinding
import app.dorravo.xyz.model.TokenManagement
import app.dorravo.xyz.model.User
import app.dorravo.xyz.model.UserToken
import app.dorravo.xyz.model.UserTokens
import app.dorravo.xyz.util.SnackbarUtils
import app.dorravo.xyz.util.networkservice.ApiClient
import app.dorravo.xyz.util.networkservice.SessionManager
import app.dorravo.xyz.viewmodel.MainViewModel
import app.dorravo.xyz.viewmodel.MyViewModelFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class AccountManagementActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so the binding getter throws a
     * NullPointerException if used outside that span.
     */
    private var _binding : ActivityAccountManagementBinding? = null
    private val binding get() = _binding!!
    private val TAG = "AccountManagementActivity"
    private lateinit var adapter: ManageAccountAdapter
    /**
     * Holds the last parsed profile list; the adapter is built with it while it is still empty and
     * later receives fresh lists through setDataList.
     */
    var userTokenList:List<UserToken> = emptyList()
    private lateinit var apiClient: ApiClient
    private lateinit var sessionManager: SessionManager
    lateinit var viewModel: MainViewModel

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAccountManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.toolbarInclude.txtTitle.text ="Account"
        binding.toolbarInclude.toolbarAction.text ="Add Account"

        binding.toolbarInclude.toolbarAction.visibility = View.VISIBLE

        binding.toolbarInclude.backButton.setOnClickListener{
            onBackPressed()
        }

        binding.toolbarInclude.toolbarAction.setOnClickListener {
            showLoginDialog()
        }

        apiClient = ApiClient()
        sessionManager = SessionManager()
        // Create the repository and inject it into the ViewModel
        val apiService = apiClient.getApiService(this)
        val repository = MainRepository(apiService)
        // Create a ViewModel factory to inject the repository into the ViewModel
        val factory = MyViewModelFactory(repository)
        // Initialize the ViewModel with the factory
        viewModel = ViewModelProvider(this, factory)[MainViewModel::class.java]

        // Cached profile JSON is stored under the active user ID followed by a fixed suffix; when
        // present, its name and picture are merged into the stored profile list before any network
        // result arrives.
        if(sessionManager.getActiveUserID() != null) {
            val data : String? = sessionManager.fetchAPIData( "${sessionManager.getActiveUserID()}APIDATA_USER_PROFILE")
            if(!data.isNullOrEmpty()){
                val gson = GsonBuilder().serializeNulls().create()
                val dataObject: User = gson.fromJson(data, User::class.java)
                setupAddUserNameImageToAccountList(dataObject)
            }
        }

        setupRecyclerView()
        setupUserAccountList()

        viewModel.errorMessage.observe(this) { error ->
            Log.d(TAG,"Error: $error")
            SnackbarUtils.showErrorSnackbar(binding.root, error)
        }

        // Fires after addSibling succeeds: the new token is persisted, user details are requested,
        // and the list is rebuilt so the added account appears.
        viewModel.userTokenResponse.observe(this) {userToken ->
            val tokenManagement = TokenManagement()
            tokenManagement.addUser(userToken)
            viewModel.getUserDetails()

            setupUserAccountList()
        }

        // Each user-details result is merged into the stored profiles, which also refreshes the
        // list.
        viewModel.userData.observe(this) {user ->
            setupAddUserNameImageToAccountList(user)
            SnackbarUtils.showWarningSnackbar(binding.root, "Completed")
        }
    }

    fun setupRecyclerView() {
        binding.exRecycle.layoutManager = LinearLayoutManager(this)

        // A tap switches to the tapped profile, and the !! throws if the adapter passes a null
        // token. The list is rebuilt so the active flag moves, then details are fetched for the
        // switch.
        adapter = ManageAccountAdapter(this, userTokenList) { userToken, position ->
            // click event
            SnackbarUtils.showProgress(binding.root,"Please wait..")
            val tokenManagement = TokenManagement()
            tokenManagement.switchProfile(userToken!!)
            setupUserAccountList()
            viewModel.getUserDetails()
        }

        binding.exRecycle.adapter = adapter
    }

    private fun setupUserAccountList() {
        try {
            val profiles = sessionManager.fetchProfiles()
            val gson = GsonBuilder().serializeNulls().create()
            val dataObject: UserTokens = gson.fromJson(profiles, UserTokens::class.java)

            val activeID = sessionManager.getActiveUserID()
            userTokenList = dataObject.tokens

            // Every item's flag is rewritten, so a flag left true from an earlier switch is
            // cleared.
            for(item in userTokenList) {
                if(activeID == item.userId){
                    item.isActive = true
                }else{
                    item.isActive = false
                }
            }

            adapter.setDataList(userTokenList)

        } catch(e:Exception) {
            Log.e(TAG,"setupUserAccountList() : $e")
        }
    }

    /**
     * Re-reads profiles from storage rather than userTokenList, so the merge works on the
     * persisted copy. A null name or picture keeps the stored value. For example, a User with
     * userId 7, name "A" and a null picture changes only the name of entry 7.
     */
    fun setupAddUserNameImageToAccountList(profileUser:User){
        val profiles = sessionManager.fetchProfiles()
        val gson = GsonBuilder().serializeNulls().create()
        val dataObject: UserTokens = gson.fromJson(profiles, UserTokens::class.java)
        val newList = dataObject.tokens

        for(item:UserToken in newList) {
            if(item.userId == profileUser.userId){
                profileUser.name?.let { item.name = it }
                profileUser.profilePicture?.let { item.profilePicture = it }
            }
        }

        val newUserTokensList = UserTokens(newList)
        // A default Gson leaves null fields out of the output; reading back is unaffected, because
        // serializeNulls only changes writing.
        val json = Gson().toJson(newUserTokensList)
        sessionManager.saveProfiles(json)
        setupUserAccountList()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun showLoginDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        // Inflated with no parent because the dialog supplies the container through setView.
        val dialogView = inflater.inflate(R.layout.add_user_layout, null)
        dialogBuilder.setView(dialogView)

        val usernameEditText = dialogView.findViewById<EditText>(R.id.editTextUsername)
        val passwordEditText = dialogView.findViewById<EditText>(R.id.editTextPassword)
        val closeImageView = dialogView.findViewById<ImageView>(R.id.imageView_close)
        val loginButton = dialogView.findViewById<Button>(R.id.button_login)

        val alertDialog = dialogBuilder.create()

        closeImageView.setOnClickListener {
            alertDialog.dismiss()
        }

        // The dialog closes at once; the outcome arrives later through the userTokenResponse or
        // errorMessage observers.
        loginButton.setOnClickListener {
            val username = usernameEditText.text.toString()
            val password = passwordEditText.text.toString()

            SnackbarUtils.showProgress(binding.root,"Please wait..")
            viewModel.addSibling(username, password)
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

}
