/*
 * Gathers the R ids of views, and the styleable attribute array of the text input component, into
 * two nested objects so that code refers to them by these names rather than through R. Every value
 * is read from the a2z.Mobile.Event4706 R class, so the ids resolve against that package's
 * resources.
 */
package a2z.Mobile.BaseMultiEvent

import a2z.Mobile.Event4706.R

/**
 * The resource ids that views and styles are looked up by, under the names the code uses.
 */
object ResourceIds {
    /**
     * Each property is a plain view id for findViewById or view binding, and each name matches its
     * resource id name one to one.
     */
    object ViewIds {
        val childExpanderBtn = R.id.childExpanderBtn
        val collapseIcon = R.id.collapseIcon
        val contactName = R.id.contactName
        val dateLabel = R.id.dateLabel
        val emailInput = R.id.emailInput
        val favoriteBtn = R.id.favoriteBtn
        val forgotPwBtn = R.id.forgotPwBtn
        val inputOne = R.id.inputOne
        val inputTwo = R.id.inputTwo
        val itemText = R.id.itemText
        val loggedInLabel = R.id.loggedInLabel
        val loginBtn = R.id.loginBtn
        val loginFooter = R.id.loginFooter
        val loginHeader = R.id.loginHeader
        val logoutBtn = R.id.logoutBtn
        val productBooth = R.id.productBooth
        val productCompany = R.id.productCompany
        val productImage = R.id.productImage
        val productTitle = R.id.productTitle
        val productType = R.id.productType
        val progressView = R.id.progressView
        val recyclerView = R.id.recyclerView
        val registeredIcon = R.id.registeredIcon
        val speakerCompany = R.id.speakerCompany
        val speakerImage = R.id.speakerImage
        val speakerName = R.id.speakerName
        val speakerTitle = R.id.speakerTitle
        val subTitleText = R.id.subTitleText
        val submitBtn = R.id.submitBtn
        val tabLayout = R.id.tabLayout
        val tertiaryText = R.id.tertiaryText
        val title = R.id.title
        val titleText = R.id.titleText
        val toolbar = R.id.toolbar
        val trackName = R.id.trackName
        val viewPager = R.id.viewPager
    }

    object StyleIds {
        /**
         * R.styleable entries are int arrays of attribute ids, which obtainStyledAttributes uses
         * to read this component's XML attributes.
         */
        val TextInputComponent = R.styleable.TextInputComponent
    }
}
