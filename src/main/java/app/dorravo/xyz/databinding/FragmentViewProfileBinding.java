/*
 * Binds the fragment_view_profile layout to typed references to its views. They include two
 * charts, three MaterialCardViews, a RecyclerView, a button, an image and a long run of TextViews,
 * plus two included sub-layouts. The two included views are each wrapped in a PersonCircleBinding
 * rather than exposed as a plain View. Both inflate overloads funnel into bind, which walks the
 * children in a fixed order and stops at the first missing id. The private constructor is reached
 * only once every lookup has succeeded and both sub-bindings have been built, so each public field
 * is set from a found view.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * of the hierarchy it was built from.
 */
public final class FragmentViewProfileBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to LinearLayout. getRoot returns it so callers
   * can hand the whole tree to a fragment or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final MaterialCardView cardviewTeacher;

  @NonNull
  public final ImageView imageviewTeacherMessage;

  /**
   * This field holds a nested binding built from the view with id include_teacher_image, not the
   * raw included view; callers reach that layout's children through it.
   */
  @NonNull
  public final PersonCircleBinding includeTeacherImage;

  @NonNull
  public final LineChart lineChartReport;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * This is a second nested binding, built the same way from the view with id person_include.
   */
  @NonNull
  public final PersonCircleBinding personInclude;

  @NonNull
  public final PieChart pieChartAttendance;

  /**
   * This card and pieReportCardRootLayout are separate MaterialCardView fields, each found under
   * its own id.
   */
  @NonNull
  public final MaterialCardView pieChartAttendanceRootLayout;

  @NonNull
  public final MaterialCardView pieReportCardRootLayout;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final TextView txtAbsent;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAdminNo;

  @NonNull
  public final TextView txtBloodGroup;

  @NonNull
  public final TextView txtClassSec;

  @NonNull
  public final TextView txtClassSecValue;

  @NonNull
  public final TextView txtClassTeacher;

  @NonNull
  public final TextView txtDob;

  @NonNull
  public final TextView txtDobValue;

  @NonNull
  public final TextView txtFatherName;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtMotherName;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameValue;

  @NonNull
  public final TextView txtPresent;

  @NonNull
  public final TextView txtRollNo;

  @NonNull
  public final TextView txtRollNoValue;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTeacherName;

  @NonNull
  public final TextView txtTwd;

  @NonNull
  public final TextView txtWhatsappNo;

  /**
   * The parameter order must match the argument order in the single call from bind. Several
   * parameters share the TextView type, so a swap would still compile but would wire fields to the
   * wrong views.
   */
  private FragmentViewProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnVerify,
      @NonNull MaterialCardView cardviewTeacher, @NonNull ImageView imageviewTeacherMessage,
      @NonNull PersonCircleBinding includeTeacherImage, @NonNull LineChart lineChartReport,
      @NonNull LinearLayout linearLayout4, @NonNull PersonCircleBinding personInclude,
      @NonNull PieChart pieChartAttendance,
      @NonNull MaterialCardView pieChartAttendanceRootLayout,
      @NonNull MaterialCardView pieReportCardRootLayout, @NonNull RecyclerView reportRecyclerView,
      @NonNull TextView txtAbsent, @NonNull TextView txtAddress, @NonNull TextView txtAdminNo,
      @NonNull TextView txtBloodGroup, @NonNull TextView txtClassSec,
      @NonNull TextView txtClassSecValue, @NonNull TextView txtClassTeacher,
      @NonNull TextView txtDob, @NonNull TextView txtDobValue, @NonNull TextView txtFatherName,
      @NonNull TextView txtMobileNo, @NonNull TextView txtMotherName, @NonNull TextView txtName,
      @NonNull TextView txtNameValue, @NonNull TextView txtPresent, @NonNull TextView txtRollNo,
      @NonNull TextView txtRollNoValue, @NonNull TextView txtSubject,
      @NonNull TextView txtTeacherName, @NonNull TextView txtTwd,
      @NonNull TextView txtWhatsappNo) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.cardviewTeacher = cardviewTeacher;
    this.imageviewTeacherMessage = imageviewTeacherMessage;
    this.includeTeacherImage = includeTeacherImage;
    this.lineChartReport = lineChartReport;
    this.linearLayout4 = linearLayout4;
    this.personInclude = personInclude;
    this.pieChartAttendance = pieChartAttendance;
    this.pieChartAttendanceRootLayout = pieChartAttendanceRootLayout;
    this.pieReportCardRootLayout = pieReportCardRootLayout;
    this.reportRecyclerView = reportRecyclerView;
    this.txtAbsent = txtAbsent;
    this.txtAddress = txtAddress;
    this.txtAdminNo = txtAdminNo;
    this.txtBloodGroup = txtBloodGroup;
    this.txtClassSec = txtClassSec;
    this.txtClassSecValue = txtClassSecValue;
    this.txtClassTeacher = txtClassTeacher;
    this.txtDob = txtDob;
    this.txtDobValue = txtDobValue;
    this.txtFatherName = txtFatherName;
    this.txtMobileNo = txtMobileNo;
    this.txtMotherName = txtMotherName;
    this.txtName = txtName;
    this.txtNameValue = txtNameValue;
    this.txtPresent = txtPresent;
    this.txtRollNo = txtRollNo;
    this.txtRollNoValue = txtRollNoValue;
    this.txtSubject = txtSubject;
    this.txtTeacherName = txtTeacherName;
    this.txtTwd = txtTwd;
    this.txtWhatsappNo = txtWhatsappNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attachment, so the root's XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach. Passing parent lets layout params be generated
    // from it, while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_view_profile, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; a null parent with true
      // fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method can wrap a view inflated elsewhere, as long as it contains every id looked up
   * below.
   */
  @NonNull
  public static FragmentViewProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw. The id
    // recorded just before the break is the only information carried out of the block.
    missingId: {
      Button btnVerify = ViewBindings.findChildViewById(rootView, R.id.btn_verify);
      if (btnVerify == null) {
        id = R.id.btn_verify;
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to the declared local type. A view
      // that exists under this id but has another class throws ClassCastException rather than
      // being reported as missing.
      MaterialCardView cardviewTeacher = ViewBindings.findChildViewById(rootView, R.id.cardviewTeacher);
      if (cardviewTeacher == null) {
        id = R.id.cardviewTeacher;
        break missingId;
      }

      ImageView imageviewTeacherMessage = ViewBindings.findChildViewById(rootView, R.id.imageview_teacher_message);
      if (imageviewTeacherMessage == null) {
        id = R.id.imageview_teacher_message;
        break missingId;
      }

      // The included view is first found as a plain View, then bound on its own, because its
      // children belong to the sub-layout rather than to this binding.
      View includeTeacherImage = ViewBindings.findChildViewById(rootView, R.id.include_teacher_image);
      if (includeTeacherImage == null) {
        id = R.id.include_teacher_image;
        break missingId;
      }
      // The nested binding is built immediately after its view is found, before the remaining
      // lookups run. Anything this call throws surfaces ahead of any later missing-id error.
      PersonCircleBinding binding_includeTeacherImage = PersonCircleBinding.bind(includeTeacherImage);

      LineChart lineChartReport = ViewBindings.findChildViewById(rootView, R.id.lineChartReport);
      if (lineChartReport == null) {
        id = R.id.lineChartReport;
        break missingId;
      }

      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);
      if (linearLayout4 == null) {
        id = R.id.linearLayout4;
        break missingId;
      }

      // This follows the same two-step pattern as include_teacher_image: the view is found first,
      // then wrapped.
      View personInclude = ViewBindings.findChildViewById(rootView, R.id.person_include);
      if (personInclude == null) {
        id = R.id.person_include;
        break missingId;
      }
      // This call likewise runs before pieChartAttendance and the rest are looked up.
      PersonCircleBinding binding_personInclude = PersonCircleBinding.bind(personInclude);

      PieChart pieChartAttendance = ViewBindings.findChildViewById(rootView, R.id.pieChartAttendance);
      if (pieChartAttendance == null) {
        id = R.id.pieChartAttendance;
        break missingId;
      }

      MaterialCardView pieChartAttendanceRootLayout = ViewBindings.findChildViewById(rootView, R.id.pieChartAttendanceRootLayout);
      if (pieChartAttendanceRootLayout == null) {
        id = R.id.pieChartAttendanceRootLayout;
        break missingId;
      }

      MaterialCardView pieReportCardRootLayout = ViewBindings.findChildViewById(rootView, R.id.pieReportCardRootLayout);
      if (pieReportCardRootLayout == null) {
        id = R.id.pieReportCardRootLayout;
        break missingId;
      }

      RecyclerView reportRecyclerView = ViewBindings.findChildViewById(rootView, R.id.reportRecyclerView);
      if (reportRecyclerView == null) {
        id = R.id.reportRecyclerView;
        break missingId;
      }

      // Lookups run in the order written. If txt_dob and txt_name are both absent, the error names
      // txt_dob, because it is checked first. Moving a block changes which id is reported, not
      // whether bind fails.
      TextView txtAbsent = ViewBindings.findChildViewById(rootView, R.id.txt_absent);
      if (txtAbsent == null) {
        id = R.id.txt_absent;
        break missingId;
      }

      TextView txtAddress = ViewBindings.findChildViewById(rootView, R.id.txt_address);
      if (txtAddress == null) {
        id = R.id.txt_address;
        break missingId;
      }

      TextView txtAdminNo = ViewBindings.findChildViewById(rootView, R.id.txtAdminNo);
      if (txtAdminNo == null) {
        id = R.id.txtAdminNo;
        break missingId;
      }

      TextView txtBloodGroup = ViewBindings.findChildViewById(rootView, R.id.txt_blood_group);
      if (txtBloodGroup == null) {
        id = R.id.txt_blood_group;
        break missingId;
      }

      TextView txtClassSec = ViewBindings.findChildViewById(rootView, R.id.txt_class_sec);
      if (txtClassSec == null) {
        id = R.id.txt_class_sec;
        break missingId;
      }

      TextView txtClassSecValue = ViewBindings.findChildViewById(rootView, R.id.txt_class_sec_value);
      if (txtClassSecValue == null) {
        id = R.id.txt_class_sec_value;
        break missingId;
      }

      TextView txtClassTeacher = ViewBindings.findChildViewById(rootView, R.id.txt_class_teacher);
      if (txtClassTeacher == null) {
        id = R.id.txt_class_teacher;
        break missingId;
      }

      TextView txtDob = ViewBindings.findChildViewById(rootView, R.id.txt_dob);
      if (txtDob == null) {
        id = R.id.txt_dob;
        break missingId;
      }

      TextView txtDobValue = ViewBindings.findChildViewById(rootView, R.id.txt_dob_value);
      if (txtDobValue == null) {
        id = R.id.txt_dob_value;
        break missingId;
      }

      TextView txtFatherName = ViewBindings.findChildViewById(rootView, R.id.txt_father_name);
      if (txtFatherName == null) {
        id = R.id.txt_father_name;
        break missingId;
      }

      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, R.id.txt_mobile_no);
      if (txtMobileNo == null) {
        id = R.id.txt_mobile_no;
        break missingId;
      }

      TextView txtMotherName = ViewBindings.findChildViewById(rootView, R.id.txt_mother_name);
      if (txtMotherName == null) {
        id = R.id.txt_mother_name;
        break missingId;
      }

      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txt_name);
      if (txtName == null) {
        id = R.id.txt_name;
        break missingId;
      }

      TextView txtNameValue = ViewBindings.findChildViewById(rootView, R.id.txt_name_value);
      if (txtNameValue == null) {
        id = R.id.txt_name_value;
        break missingId;
      }

      TextView txtPresent = ViewBindings.findChildViewById(rootView, R.id.txt_present);
      if (txtPresent == null) {
        id = R.id.txt_present;
        break missingId;
      }

      TextView txtRollNo = ViewBindings.findChildViewById(rootView, R.id.txt_roll_no);
      if (txtRollNo == null) {
        id = R.id.txt_roll_no;
        break missingId;
      }

      TextView txtRollNoValue = ViewBindings.findChildViewById(rootView, R.id.txt_roll_no_value);
      if (txtRollNoValue == null) {
        id = R.id.txt_roll_no_value;
        break missingId;
      }

      TextView txtSubject = ViewBindings.findChildViewById(rootView, R.id.txt_subject);
      if (txtSubject == null) {
        id = R.id.txt_subject;
        break missingId;
      }

      TextView txtTeacherName = ViewBindings.findChildViewById(rootView, R.id.txt_teacher_name);
      if (txtTeacherName == null) {
        id = R.id.txt_teacher_name;
        break missingId;
      }

      TextView txtTwd = ViewBindings.findChildViewById(rootView, R.id.txt_twd);
      if (txtTwd == null) {
        id = R.id.txt_twd;
        break missingId;
      }

      // This is the last lookup. Reaching the return below means none of the earlier checks broke
      // out of the block.
      TextView txtWhatsappNo = ViewBindings.findChildViewById(rootView, R.id.txt_whatsapp_no);
      if (txtWhatsappNo == null) {
        id = R.id.txt_whatsapp_no;
        break missingId;
      }

      // This needs the layout root to be a LinearLayout, or the cast throws ClassCastException.
      // The two nested bindings are passed in the include slots, not the raw views found for them.
      return new FragmentViewProfileBinding((LinearLayout) rootView, btnVerify, cardviewTeacher,
          imageviewTeacherMessage, binding_includeTeacherImage, lineChartReport, linearLayout4,
          binding_personInclude, pieChartAttendance, pieChartAttendanceRootLayout,
          pieReportCardRootLayout, reportRecyclerView, txtAbsent, txtAddress, txtAdminNo,
          txtBloodGroup, txtClassSec, txtClassSecValue, txtClassTeacher, txtDob, txtDobValue,
          txtFatherName, txtMobileNo, txtMotherName, txtName, txtNameValue, txtPresent, txtRollNo,
          txtRollNoValue, txtSubject, txtTeacherName, txtTwd, txtWhatsappNo);
    }
    // getResourceName maps the stored int id back to its full name, such as package:id/txt_twd, so
    // the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
