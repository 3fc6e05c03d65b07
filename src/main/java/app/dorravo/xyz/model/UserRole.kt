/*
 * Three user roles: Student, Admin and Teacher.
 */
package app.dorravo.xyz.model

enum class UserRole {

    Student,
    Admin,
    Teacher

}
