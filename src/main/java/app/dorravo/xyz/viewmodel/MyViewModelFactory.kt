/*
 * Builds the app's ViewModels and gives each one the same MainRepository that the factory
 * received. create walks a fixed list of classes and returns a new instance of the first one that
 * matches the requested class. Any other class makes it throw.
 */
package app.dorravo.xyz.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dorravo.xyz.data.MainRepository

/**
 * Custom ViewModel Factory class for creating ViewModels that require constructor parameters.
 * This factory creates the app's ViewModels with the shared [MainRepository].
 */

class MyViewModelFactory(private val repository: MainRepository) :
    ViewModelProvider.Factory {
    /**
     * A branch matches when the requested class is that ViewModel or one of its supertypes, so
     * order matters: asking for ViewModel::class.java returns a MainViewModel from the first
     * branch. Each cast is unchecked, and the isAssignableFrom test just before it makes the
     * instance assignable to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            modelClass.isAssignableFrom(MainViewModel::class.java) -> {
                return MainViewModel(repository) as T
            }
            modelClass.isAssignableFrom(RoutineActivityViewModel::class.java) -> {
                return RoutineActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(CalendarActivityViewModel::class.java) -> {
                return CalendarActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(CertificatesActivityViewModel::class.java) -> {
                return CertificatesActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(AttendanceActivityViewModel::class.java) -> {
                return AttendanceActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(HomeWorkActivityViewModel::class.java) -> {
                return HomeWorkActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(NoticeActivityViewModel::class.java) -> {
                return NoticeActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(SocialLinkActivityViewModel::class.java) -> {
                return SocialLinkActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(SyllabusActivityViewModel::class.java) -> {
                return SyllabusActivityViewModel(repository) as T
            }
            modelClass.isAssignableFrom(YoutubeViewModel::class.java) -> {
                return YoutubeViewModel(repository) as T
            }
            modelClass.isAssignableFrom(ReportCardActivityViewModel::class.java) -> {
                return ReportCardActivityViewModel(repository) as T
            }
            else -> {
                // Any class not listed ends here, and so does a subclass of one of the listed
                // ViewModels, because isAssignableFrom is false in that direction.
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
    }
}
