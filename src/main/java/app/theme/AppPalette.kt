/*
 * Holds the app's fixed color ramps for green, red, yellow, blue, purple and grey, each with ten
 * steps from 50 (lightest) to 900 (darkest), plus one translucent black. Each value is a Color
 * built from a 0xAARRGGBB literal. Every ramp step has alpha FF, so it is fully opaque. Steps
 * marked private can be read only inside this object. The scheme definitions and extension
 * properties in Colors.kt refer to the public steps by name, so a step must be public before any
 * code outside the object can use it.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object AppPalette {
  private val Green50 = Color(0xFFF2FDF7)
  val Green100 = Color(0xFFDDF8EB)
  val Green200 = Color(0xFFBDF0D5)
  private val Green300 = Color(0xFF86E3B1)
  val Green400 = Color(0xFF49D486)
  val Green500 = Color(0xFF22C365)
  val Green600 = Color(0xFF15A449)
  val Green700 = Color(0xFF0E8136)
  val Green800 = Color(0xFF085C22)
  private val Green900 = Color(0xFF023E12)

  private val Red50 = Color(0xFFFFF1F1)
  val Red100 = Color(0xFFFFDFDF)
  val Red200 = Color(0xFFFFBEBE)
  private val Red300 = Color(0xFFFF8888)
  val Red400 = Color(0xFFFF5858)
  private val Red500 = Color(0xFFFF3333)
  val Red600 = Color(0xFFE32121)
  private val Red700 = Color(0xFFBF1616)
  val Red800 = Color(0xFF9C0C0C)
  private val Red900 = Color(0xFF7C0303)

  private val Yellow50 = Color(0xFFFFFDF2)
  val Yellow100 = Color(0xFFFFF7E1)
  val Yellow200 = Color(0xFFFFEEC3)
  private val Yellow300 = Color(0xFFFFDF91)
  val Yellow400 = Color(0xFFFFD261)
  private val Yellow500 = Color(0xFFFFBB33)
  val Yellow600 = Color(0xFFE39D21)
  private val Yellow700 = Color(0xFFBF7D16)
  val Yellow800 = Color(0xFF9C590C)
  private val Yellow900 = Color(0xFF7C3D03)

  private val Blue50 = Color(0xFFF2FAFE)
  val Blue100 = Color(0xFFDEF0FC)
  val Blue200 = Color(0xFFB9DEF8)
  private val Blue300 = Color(0xFF7FC1F4)
  val Blue400 = Color(0xFF4BA2EE)
  private val Blue500 = Color(0xFF197FE6)
  val Blue600 = Color(0xFF0F62C7)
  private val Blue700 = Color(0xFF0B49A2)
  val Blue800 = Color(0xFF05307A)
  private val Blue900 = Color(0xFF011B57)

  private val Purple50 = Color(0xFFF8F3FE)
  val Purple100 = Color(0xFFECE2FC)
  val Purple200 = Color(0xFFD8C3F9)
  private val Purple300 = Color(0xFFB78FF4)
  val Purple400 = Color(0xFF955EEF)
  private val Purple500 = Color(0xFF6E30E8)
  val Purple600 = Color(0xFF521ECA)
  private val Purple700 = Color(0xFF3C15A7)
  val Purple800 = Color(0xFF260C82)
  private val Purple900 = Color(0xFF15045F)

  /**
   * The grey ramp is public except for 300 and 800. Grey50 and Grey900 also serve as the fixed
   * light and dark tone colors in Colors.kt.
   */
  val Grey50 = Color(0xFFFAFAFA)
  val Grey100 = Color(0xFFF0F0F0)
  val Grey200 = Color(0xFFDEDEDE)
  private val Grey300 = Color(0xFFC1C1C1)
  val Grey400 = Color(0xFFA4A4A4)
  val Grey500 = Color(0xFF808080)
  val Grey600 = Color(0xFF626262)
  val Grey700 = Color(0xFF494949)
  private val Grey800 = Color(0xFF303030)
  val Grey900 = Color(0xFF1C1C1C)

  // Black at 50% alpha
  val BlackAlpha50 = Color(0x80000000)
}
