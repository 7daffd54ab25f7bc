// Stand-in for the AwesomeValidation library, which no registry here serves: only the style the app uses.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
