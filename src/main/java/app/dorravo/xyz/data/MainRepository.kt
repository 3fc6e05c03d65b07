/*
 * Gives the rest of the app one object for server calls. Each method forwards straight to the
 * matching ApiService method and returns its result unchanged. There is no caching, threading,
 * retry or error handling, so whatever the service returns or throws reaches the caller as is. The
 * only state is the ApiService given to the constructor, which all calls share. Several lookups
 * come in two forms: a student form with fewer arguments and a teacher form that also takes a
 * class name.
 */
package app.dorravo.xyz.data

import app.dorravo.xyz.model.ExtendedAttendance
import app.dorravo.xyz.model.SendAttendance
import app.dorravo.xyz.model.SendHomeWork
import app.dorravo.xyz.model.SendNotice
import app.dorravo.xyz.model.UpdateMarksRequest
import app.dorravo.xyz.util.networkservice.ApiService

import okhttp3.MultipartBody

/**
 * The caller decides which ApiService instance is used; it is private and never replaced
 * afterwards.
 */
class MainRepository(private val apiService : ApiService) {
    //auth
    fun addSibling(userId: String, password: String) = apiService.addSibling(userId, password)
    //home
    fun getYoutubeSortLink() = apiService.getYoutubeSortLink()
    fun getYoutubeLink() = apiService.getYoutubeLink()
    fun getCalendarEvent() = apiService.getCalendarEvent()
    /**
     * Calls fetchUser on the service, whose name differs from this method's, so search for that
     * name when tracing the call.
     */
    fun getUserDetails() = apiService.fetchUser()
    fun getStudentDetails() = apiService.getStudentDetails()
    /**
     * The link id passes through untouched as a String; the next method has the same shape but
     * calls the shorts method.
     */
    fun postYoutubeView(linkId: String) = apiService.postYoutubeView(linkId)
    fun postYoutubeShortsView(linkId: String) = apiService.postYoutubeShortsView(linkId)
    fun getUserNotification() = apiService.getUserNotification()

    //notices
    fun getUserSentNotification() = apiService.getUserSentNotification()
    fun getReceiversList() = apiService.getReceiversList()
    /**
     * Both arguments are nullable and are forwarded exactly as given, so a null part reaches the
     * service unchanged.
     */
    fun uploadFileAttachment(type: String?, file: MultipartBody.Part?) = apiService.uploadFileAttachment(type,file)
    fun deleteAttachment(type: String?, path: String?) = apiService.deleteAttachment(path)
    fun sendNotification(dataModel: SendNotice) = apiService.sendNotification(dataModel)
    /**
     * Takes the message id first and the viewer id second. Both are plain Strings, so swapping
     * them still compiles.
     */
    fun updateMarkMessageView(messageId: String, viewerId: String) = apiService.updateMarkMessageView(messageId, viewerId)

    //social
    fun getSocialLinks() =  apiService.getSocialLinks()

    //academics
    fun getAllExams() =  apiService.getAllExams()
    fun getSyllabusForStudent(examId:String) =  apiService.getSyllabusForStudent(examId)
    /**
     * Takes the class name before the exam id, while the student form above takes only the exam
     * id.
     */
    fun getSyllabusForTeacher(className:String,examId:String) =  apiService.getSyllabusForTeacher(className,examId)
    fun getTimeTableForStudent(examId:String) =  apiService.getTimeTableForStudent(examId)
    fun getTimeTableForTeacher(className:String,examId: String) =  apiService.getTimeTableForTeacher(className,examId)
    /**
     * The day is passed as a name String with no checks here, so any text reaches the service.
     */
    fun getRoutineForStudent(dayName:String) =  apiService.getRoutineForStudent(dayName)
    fun getRoutineForTeacher(className:String,dayName: String) =  apiService.getRoutineForTeacher(className,dayName)

    //misc
    fun getCertificates() = apiService.getCertificates()
    /**
     * Takes an Int id, unlike most ids in this class, which are Strings.
     */
    fun downloadCertificateFile(certificateId:Int) = apiService.downloadCertificateFile(certificateId)
    fun getAttendanceForStudent() = apiService.getAttendanceForStudent()
    fun getAttendanceBasedOnDate(date: String) = apiService.getAttendanceBasedOnDate(date)
    /**
     * Overload chosen by argument count; the one-argument form sends no class name.
     */
    fun getAttendanceBasedOnDate(date: String,className:String) = apiService.getAttendanceBasedOnDate(date, className)
    fun sendAttendance(dataModel: SendAttendance?) = apiService.sendAttendance(dataModel)
    /**
     * Overloaded on parameter type, and both types are nullable. A bare null argument is therefore
     * ambiguous and will not compile without a cast or a typed variable.
     */
    fun sendAttendance(dataModel: ExtendedAttendance?) = apiService.sendAttendance(dataModel)

    //homework

    fun getHomeworkForStudent() = apiService.getHomeworkForStudent()
    fun getSentHomeworkForStudent() = apiService.getSentHomeworkForStudent()
    /**
     * Calls deleteHomework, spelled with a lowercase w on the service, and passes the nullable Int
     * id through.
     */
    fun deleteHomeWork(homeworkId: Int?) = apiService.deleteHomework(homeworkId)
    fun getDetailsHomeWork(homeworkId: Int?) = apiService.getDetailsHomework(homeworkId)
    fun sendHomework(dataModel: SendHomeWork) = apiService.sendHomework(dataModel)
    fun getHomeWorkReceiversList() = apiService.getHomeWorkReceiversList()
    fun uploadFileAttachmentForHomework(type: String?, file: MultipartBody.Part?) = apiService.uploadFileAttachmentForHomework(type,file)
    fun deleteAttachmentHomework(type: String?, path: String?) = apiService.deleteAttachmentHomework(path)
    /**
     * Plays the same role as updateMarkMessageView but for homework, and here both ids are
     * nullable.
     */
    fun updateMarkViewHomework(homeworkId: String?, viewerId: String?) = apiService.updateMarkViewHomework(homeworkId, viewerId)

    fun getClassSection() =  apiService.getClassSection()
    fun getClassGroups() =  apiService.getClassGroups()
    /**
     * Requires a class name, so subjects are fetched per class.
     */
    fun getAllSubjects(className: String) =  apiService.getAllSubjects(className)

    /**
     * Takes three Strings in the order class, exam, subject. They share one type, so the compiler
     * does not catch swapped arguments.
     */
    fun getMarks(className: String,examId:String,subjectId:String) =  apiService.getMarks(className, examId, subjectId)
    /**
     * Sends the whole UpdateMarksRequest exactly as the caller built it.
     */
    fun updateMarksData(marksRequest: UpdateMarksRequest) =  apiService.updateMarksData(marksRequest)
}
