// Stand-in for smarttop's jd-address selector (com.smarttop:jd-address, not served): receives the
// address picked in the selector; the parts below the last level picked are null.
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
