package com.obnonix.app.View.My

import android.support.v4.app.Fragment

//my 新版
class MyNewFragment:Fragment(){
}
